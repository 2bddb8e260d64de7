/*
 * Top level of the step-ranking reply, wrapping a StepRankingModel.
 */
package com.mimetra.rtring_c.logic.model;

import java.io.Serializable;

/** The server's reply wrapper: the payload, the server time and a success flag. */
public class StepRankingReturnValue implements Serializable {
	private StepRankingModel returnValue;
	/**
	 * Server time stays raw text; nothing here parses it.
	 */
	private String service_time;
	/**
	 * Defaults to false, so a reply that omits the flag reads as a failure.
	 */
	private boolean success;

	public StepRankingModel getReturnValue() { return returnValue; }
	public void setReturnValue(StepRankingModel returnValue) { this.returnValue = returnValue; }
	public String getService_time() { return service_time; }
	public void setService_time(String service_time) { this.service_time = service_time; }
	public boolean isSuccess() { return success; }
	public void setSuccess(boolean success) { this.success = success; }
}
