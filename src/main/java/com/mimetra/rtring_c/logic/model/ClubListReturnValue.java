/*
 * Holds only the ClubListValue payload under returnValue, with no success flag or server time.
 */
package com.mimetra.rtring_c.logic.model;

/** The club ranking page inside dataFromServer (5026). */
public class ClubListReturnValue implements java.io.Serializable {
	private ClubListValue returnValue;
	public ClubListValue getReturnValue() { return returnValue; }
	public void setReturnValue(ClubListValue v) { returnValue = v; }
}
