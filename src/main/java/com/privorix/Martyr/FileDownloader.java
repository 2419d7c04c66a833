/*
 * Starts one new thread per call to download url into filePath. It returns before the download
 * finishes.
 */
package com.privorix.Martyr;

public class FileDownloader {
    public static void downloadFile(String url, String filePath)
    {
        Thread thread = new Thread(new FileDownloadRunnable(url, filePath));
        thread.start();
    }
}
