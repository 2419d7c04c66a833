/*
 * Background task that loads messages and then saves them through the owner's activity.
 */
package com.privorix.Martyr;

class SyncRunnable implements Runnable {

	final NetworkCheckListener owner;

	SyncRunnable(NetworkCheckListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.register.loadMessages();
		owner.register.saveMessages();
	}
}
