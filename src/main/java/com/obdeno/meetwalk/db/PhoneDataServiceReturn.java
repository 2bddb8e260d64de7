/*
 * Serializable wrapper pairing a success flag with a PhoneDataServiceBean payload.
 */
package com.obdeno.meetwalk.db;

import java.io.Serializable;

public class PhoneDataServiceReturn implements Serializable{
	private boolean success;

	/**
	 * Package-private and of this same type, so a response can hold another response; it is set
	 * only through setDataFromServer.
	 */
	PhoneDataServiceReturn dataFromServer;
	private PhoneDataServiceBean returnValue;

	public PhoneDataServiceReturn getDataFromServer() {
		return dataFromServer;
	}

	public void setDataFromServer(PhoneDataServiceReturn dataFromServer) {
		this.dataFromServer = dataFromServer;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public PhoneDataServiceBean getReturnValue() {
		return returnValue;
	}
	public void setReturnValue(PhoneDataServiceBean returnValue) {
		this.returnValue = returnValue;
	}
	
}
