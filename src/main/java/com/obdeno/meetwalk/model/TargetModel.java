/*
 * Serializable entry holding team and target names and ids, plus a haschoosed flag. The flag
 * starts false on every new instance.
 */
package com.obdeno.meetwalk.model;

import java.io.Serializable;

public class TargetModel implements Serializable{

	private static final long serialVersionUID = 7468469998789382222L;
	private String team_ref_id;
	private String targetName;
	private String teamName;
	private String target_release_id;
	/**
	 * Reads false until setHachoosed(true) is called.
	 */
	private boolean haschoosed=false;		
	
	
	
	/**
	 * The accessors are named isHachoosed and setHachoosed while the field is haschoosed.
	 * JavaBeans-style tools derive property names from accessors, so they will see this property
	 * as hachoosed.
	 */
	public boolean isHachoosed() {
		return haschoosed;
	}

	public void setHachoosed(boolean haschoosed) {
		this.haschoosed = haschoosed;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getTarget_release_id() {
		return target_release_id;
	}

	public void setTarget_release_id(String target_release_id) {
		this.target_release_id = target_release_id;
	}

	public String getTeam_ref_id() {
		return team_ref_id;
	}

	public void setTeam_ref_id(String team_ref_id) {
		this.team_ref_id = team_ref_id;
	}
	
	
	
}
