/*
 * Stream helpers that log IOExceptions instead of throwing them. copyStream always closes both
 * streams when it ends. copyStreamToFile opens the destination file and delegates to copyStream.
 */
package com.privorix.Martyr;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {

    public static void closeInputStream(InputStream is)
    {
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void closeOutputStream(OutputStream os)
    {
        try {
            // Flushes before closing so buffered bytes reach the stream.
            os.flush();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void copyStream(InputStream is, OutputStream os)
    {
        int bytesRead;
        byte[] buffer = new byte[1024 * 8];
        try
        {
            // Only -1 ends the loop. A read that returns 0 simply loops again.
            while((bytesRead = is.read(buffer)) != -1)
            {
                os.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs whether the copy finished or failed, so callers must not use either stream
            // after this method returns.
            closeInputStream(is);
            closeOutputStream(os);
        }
    }

    public static void copyStreamToFile(InputStream is, String dest)
    {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(dest);
            copyStream(is, outputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            closeInputStream(is);
            // the file may not have been opened
            if (outputStream != null)
                closeOutputStream(outputStream);
        }
    }

}
