package com.obdeno.mdschool.model.train;

import java.io.Serializable;
import java.util.List;

/** Bean of the train replies (fields as the callers use them). */
public class TrainClass implements Serializable {
	public String className;
	public String getClassName() { return className; }
	public String culClaId;
	public String getCulClaId() { return culClaId; }
}
