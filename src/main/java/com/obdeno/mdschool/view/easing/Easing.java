/*
 * Contract for easing curves with ease-out and ease-in-out forms.
 */
package com.obdeno.mdschool.view.easing;

public interface Easing
{
	public abstract double easeOut(double t, double b, double c, double d);

	public abstract double easeInOut(double t, double b, double c, double d);
	
}
