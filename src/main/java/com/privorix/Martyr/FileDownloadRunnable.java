package com.privorix.Martyr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Saves a URL's response body to filePath, replacing any existing file.
 */
class FileDownloadRunnable implements Runnable {

    private final String url;
    private final String filePath;

    FileDownloadRunnable(final String url, final String filePath)
    {
        this.url = url;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        FileOutputStream fileOutput = null;
        try {
            URL url = new URL(this.url);
            //create the new connection
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            //set up some things on the connection
            urlConnection.setRequestMethod("GET");
            // a download sends no body: output on would turn the GET into a POST
            urlConnection.setDoOutput(false);

            //and connect!
            urlConnection.connect();

            //remove an old copy of the file
            File sdCardFile = new File(filePath);
            // The old file is removed only after connect succeeds. A failure after this point
            // removes the empty or partial file.
            if(sdCardFile.exists())
                sdCardFile.delete();

            fileOutput = new FileOutputStream(filePath);
            InputStream inputStream = urlConnection.getInputStream();

            //create a buffer...
            byte[] buffer = new byte[1024 * 8];
            int bufferLength = 0;

            // Stops at end of stream, when read returns -1.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutput.write(buffer, 0, bufferLength);
            }
            //close the streams when done
            fileOutput.close();
            inputStream.close();
            urlConnection.disconnect();
        } catch (MalformedURLException e) {
            // Errors are only logged. A download that fails once its file is opened leaves none.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            if (fileOutput != null)
                new File(filePath).delete();
        }
    }
}
