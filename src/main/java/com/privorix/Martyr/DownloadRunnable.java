package com.privorix.Martyr;

/**
 * Runs registerDevice, loadMessages and saveMessages in that order on whichever thread runs this.
 */
class DownloadRunnable implements Runnable {
	final Download download;

	DownloadRunnable(Download download) {
		this.download = download;
	}

	@Override
	public void run() {
		download.registerDevice();
		download.loadMessages();
		download.saveMessages();
	}
}
