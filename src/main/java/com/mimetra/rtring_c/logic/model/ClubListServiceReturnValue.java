/*
 * Serializable wrapper whose only content is a ClubListReturnValue reference, which stays null
 * until set and is returned as given by its getter.
 */
package com.mimetra.rtring_c.logic.model;

import java.io.Serializable;

public class ClubListServiceReturnValue implements Serializable {
	/**
	 * 排名-俱乐部列表
	 */
	private static final long serialVersionUID = 7549963344136993478L;

	private ClubListReturnValue dataFromServer;

	public ClubListReturnValue getDataFromServer() {
		return dataFromServer;
	}

	public void setDataFromServer(ClubListReturnValue dataFromServer) {
		this.dataFromServer = dataFromServer;
	}

}
