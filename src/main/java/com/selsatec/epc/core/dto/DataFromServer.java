package com.selsatec.epc.core.dto;

import java.io.Serializable;

/** A loaded result: whether it succeeded and the value it carries. */
public class DataFromServer implements Serializable {
	private boolean success;
	private Object returnValue;

	public boolean isSuccess() { return success; }
	public void setSuccess(boolean success) { this.success = success; }
	public Object getReturnValue() { return returnValue; }
	public void setReturnValue(Object returnValue) { this.returnValue = returnValue; }
}
