package com.mimetra.rtring_c.logic.main;

/** One row of the step table as the step-store check lists it: user, time, steps, upload state. */
public class TestStepDB {
	private String userid;
	private String currenttime;
	private String steps;
	private String isUptoService;

	public void setUserid(String userid) { this.userid = userid; }
	public void setCurrenttime(String currenttime) { this.currenttime = currenttime; }
	public void setSteps(String steps) { this.steps = steps; }
	public void setIsUptoService(String isUptoService) { this.isUptoService = isUptoService; }
}
