/*
 * Runnable whose run only starts a new thread running NetworkSyncRunnable, passing itself so the
 * owner activity stays reachable.
 */
package com.privorix.Martyr;

class ConnectionCheckStarter implements Runnable {
	final ImeiRegistrationActivity owner;

	ConnectionCheckStarter(ImeiRegistrationActivity activity) {
		owner = activity;
	}

	@Override
	public void run() {
		new Thread(new NetworkSyncRunnable(this)).start();
	}

}
