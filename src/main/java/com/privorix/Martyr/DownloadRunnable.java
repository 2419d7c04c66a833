package com.privorix.Martyr;

/**
 * Runs prepare, start and finish in that order on whichever thread runs this.
 */
class DownloadRunnable implements Runnable {
	final Download download;

	DownloadRunnable(Download download) {
		this.download = download;
	}

	@Override
	public void run() {
		download.prepareDownload();
		download.startDownload();
		download.finishDownload();
	}
}
