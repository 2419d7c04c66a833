/*
 * Runs on the thread that ImageUploader starts and POSTs the file at uploader.imagePath to a fixed
 * URL as one multipart/form-data part named uploadedfile. The file is copied into the request in
 * chunks of at most 30 KB. The response is then read to finish the exchange. Any exception ends
 * the run with nothing reported.
 */
package com.privorix.Martyr;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageUploadTask implements Runnable
{
	final ImageUploader uploader;
	ImageUploadTask(ImageUploader uploader) {
        this.uploader = uploader;
    }
	@Override
	public void run()
	{
		Log.i("LOG","is "+uploader.imagePath);
    	// imagePath is read from the shared uploader when this thread runs, not when uploadImage
    	// was called.
    	String fname = uploader.imagePath;
        DataOutputStream outputStream = null;
     
        String lineEnd = "\r\n";
        String twoHyphens = "--";
        // With this boundary the body reads --*****, the Content-Disposition line, an empty line,
        // the file bytes, then --*****--, each line ending in CRLF.
        String boundary =  "*****";     
        int bytesRead, bytesAvailable, bufferSize;
        int maxBufferSize = 30*1024;
        try
        {
              
	        FileInputStream fileInputStream = new FileInputStream(new File(fname) );
	        		 
            URL url = new URL("http://www.memorial-archive.example/Register-martyr/index.php?action=updateImage");

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
             
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
             
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Content-Type", "multipart/form-data;"+"boundary="+boundary);

             
            outputStream = new DataOutputStream(connection.getOutputStream());
            outputStream.writeBytes(twoHyphens + boundary + lineEnd);
            // The filename sent is the whole local path, not just its last segment.
            outputStream.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\"" + fname +"\"" + lineEnd);
             
            outputStream.writeBytes(lineEnd);
     
            // Each chunk is the smaller of available() and 30720. For a 71680-byte file, reads go
            // 30720, 30720, 10240, then a zero-length read returns 0 and ends the loop.
            bytesAvailable = fileInputStream.available();
            bufferSize = Math.min(bytesAvailable, maxBufferSize);
            byte[] buffer = new byte[bufferSize];

            bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            while (bytesRead > 0)
            {
                 outputStream.write(buffer, 0, bytesRead);
                 bytesAvailable = fileInputStream.available();
                 bufferSize = Math.min(bytesAvailable, maxBufferSize);
                 bytesRead = fileInputStream.read(buffer, 0, bufferSize);  
            }
             
            outputStream.writeBytes(lineEnd);
            outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
         
            // Asking for the response code makes HttpURLConnection send the request and read the
            // reply; both results are discarded.
            connection.getResponseCode();
            connection.getResponseMessage();
            fileInputStream.close();
            outputStream.flush();
            outputStream.close();
        }
        catch (Exception ex)
        {
        } 
	}
}
