/*
 * Holds only the ClubMemberListValue payload under returnValue, with no success flag or server
 * time.
 */
package com.mimetra.rtring_c.logic.model;

/** The member ranking page inside dataFromServer (5027). */
public class ClubMemberListReturnValue implements java.io.Serializable {
	private ClubMemberListValue returnValue;
	public ClubMemberListValue getReturnValue() { return returnValue; }
	public void setReturnValue(ClubMemberListValue v) { returnValue = v; }
}
