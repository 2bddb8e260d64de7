/*
 * Flat Serializable bean of eleven public String fields, each paired with a getter and no setter,
 * so values are set by assigning the fields directly.
 */
package com.obdeno.mdschool.model.train;

import java.io.Serializable;
import java.util.List;

/** Bean of the train replies (fields as the callers use them). */
public class TrainInfo implements Serializable {
	public String classDescription;
	public String getClassDescription() { return classDescription; }
	public String className;
	public String getClassName() { return className; }
	public String culAddress;
	public String getCulAddress() { return culAddress; }
	public String nickName;
	public String getNickName() { return nickName; }
	/**
	 * pendDate and pstartDate, and likewise tendDate and tstartDate, come as start and end pairs
	 * kept as plain text; nothing here checks that a start comes before its end.
	 */
	public String pendDate;
	public String getPendDate() { return pendDate; }
	public String perName;
	public String getPerName() { return perName; }
	public String pstartDate;
	public String getPstartDate() { return pstartDate; }
	public String tendDate;
	public String getTendDate() { return tendDate; }
	public String tstartDate;
	public String getTstartDate() { return tstartDate; }
	public String cultId;
	public String getCultId() { return cultId; }
	public String culName;
	public String getCulName() { return culName; }
}
