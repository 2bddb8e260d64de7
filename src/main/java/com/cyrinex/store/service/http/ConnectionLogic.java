/*
 * Lazily created process-wide singleton; getInstance is synchronized so concurrent first calls
 * cannot create two instances.
 */
package com.cyrinex.store.service.http;

public final class ConnectionLogic {

	private static ConnectionLogic instance;

	private ConnectionLogic() {

	}

	public synchronized static ConnectionLogic getInstance() {
		if (instance == null) {
			instance = new ConnectionLogic();
		}
		return instance;
	}
	public void sendRequest(ConnectionTask task) {
		task.sendTaskReq();
	}
}
