/*
 * Serializable wrapper around a single ClubMemberListReturnValue reference, which stays null until
 * setDataFromServer is called and is returned unchanged by the getter.
 */
package com.mimetra.rtring_c.logic.model;

import java.io.Serializable;

public class ClubMemberListServiceReturnValue implements Serializable {
	/**
	 * 圈子详情-用户列表
	 */
	private static final long serialVersionUID = -2710310808322566862L;

	private ClubMemberListReturnValue dataFromServer;

	public ClubMemberListReturnValue getDataFromServer() {
		return dataFromServer;
	}

	public void setDataFromServer(ClubMemberListReturnValue dataFromServer) {
		this.dataFromServer = dataFromServer;
	}

}
