package com.obdeno.mdschool.view.easing;

// Cubic easing curves: t = elapsed time, b = start value, c = change, d = duration
public class CubicEasing implements Easing
{

	public CubicEasing()
	{
	}

	public double easeOut(double t, double b, double c, double d)
	{
		// t is rescaled to t/d - 1, so easeOut(0, 0, 10, 1) = 0 and easeOut(1, 0, 10, 1) = 10.
		return c * ((t = t / d - (double)1) * t * t + (double)1) + b;
	}

	public double easeInOut(double t, double b, double c, double d) 
	{
		// In the first half the value accelerates; at t = d/2 it returns b + c/2.
		if ((t = t / (d / (double)2)) < (double)1) return c / (double)2 * t * t * t + b;
		return c / (double)2 * ((t -= (double)2) * t * t + (double)2) + b;
	}

}
