/*
 * Holds one member entry as public Strings with getters and no setters. Every value, attNum and
 * isAtt included, stays raw text, so callers parse or compare it themselves and must allow for
 * null.
 */
package com.obdeno.mdschool.model.match;

import java.io.Serializable;
import java.util.List;

/** Bean of the match replies (fields as the callers use them). */
public class MemberOne implements Serializable {
	public String attNum;
	public String getAttNum() { return attNum; }
	public String clubId;
	public String getClubId() { return clubId; }
	public String isAtt;
	public String getIsAtt() { return isAtt; }
	public String nickName;
	public String getNickName() { return nickName; }
	public String signId;
	public String getSignId() { return signId; }
	public String smallPicPath;
	public String getSmallPicPath() { return smallPicPath; }
}
