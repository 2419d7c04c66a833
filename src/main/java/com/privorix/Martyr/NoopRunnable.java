/*
 * Empty task posted with a delay; running it has no effect.
 */
package com.privorix.Martyr;

class NoopRunnable implements Runnable {

	final NetworkCheckListener owner;

	NoopRunnable(NetworkCheckListener owner) {
		this.owner = owner;
	}

	public void run() {
	}
}
