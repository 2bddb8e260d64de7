/*
 * Holds one boolean flag readable only through isEnabled; it defaults to false.
 */
package com.obdeno.meetwalk.activity.model;

import java.io.Serializable;

public class ToggleState implements Serializable {
	private boolean enabled;

	public boolean isEnabled() {
		return enabled;
	}
}
