/*
 * Serializable wrapper holding one StepRankingReturnValue reference, which is null until set and
 * returned unchanged by getDataFromServer.
 */
package com.mimetra.rtring_c.logic.model;

import java.io.Serializable;

public class StepRankingServiceReturn implements Serializable {
	private StepRankingReturnValue dataFromServer;

	public StepRankingReturnValue getDataFromServer() {
		return dataFromServer;
	}

	public void setDataFromServer(StepRankingReturnValue dataFromServer) {
		this.dataFromServer = dataFromServer;
	}
}
