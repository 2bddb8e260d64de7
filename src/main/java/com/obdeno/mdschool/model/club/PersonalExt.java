/*
 * Carries a club reply's introduction, three flag strings (isAttention, isJoin, isRquit), a
 * nickname and a path. All are public fields read through getters.
 */
package com.obdeno.mdschool.model.club;

import java.io.Serializable;
import java.util.List;

/** Bean of the club replies (fields as the callers use them). */
public class PersonalExt implements Serializable {
	public String introduct;
	public String getIntroduct() { return introduct; }
	public String isAttention;
	public String getIsAttention() { return isAttention; }
	public String isJoin;
	public String getIsJoin() { return isJoin; }
	public String isRquit;
	public String getIsRquit() { return isRquit; }
	public String nickName;
	public String getNickName() { return nickName; }
	public String publiPath;
	public String getPubliPath() { return publiPath; }
}
