/*
 * Serializable wrapper around one UpLoadSportDataReturnValue; setDataFromServer stores the
 * reference and the getter hands it back unchanged, null until set.
 */
package com.mimetra.rtring_c.logic.model;

import java.io.Serializable;

public class UpLoadSportDataFromService implements Serializable {

	/**
	 * 上传运动数据返回值
	 */
	private static final long serialVersionUID = -3865439928465809623L;

	private UpLoadSportDataReturnValue dataFromServer;

	public UpLoadSportDataReturnValue getDataFromServer() {
		return dataFromServer;
	}

	public void setDataFromServer(UpLoadSportDataReturnValue dataFromServer) {
		this.dataFromServer = dataFromServer;
	}

}
