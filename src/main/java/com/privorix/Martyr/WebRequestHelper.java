/*
 * Sends form POSTs through the Apache HttpClient and returns the response body as text. postForm
 * builds and runs the request, and readStream turns the reply stream into one string; each returns
 * null when an IOException occurs.
 */
package com.privorix.Martyr;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class WebRequestHelper
{
    private static String readStream(InputStream is)
    {
        try
        {

            // The platform default charset decodes the bytes, and lines are joined with no
            // separator, so a reply of a, newline, b comes back as ab.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line = null;
            
            while ((line = reader.readLine()) != null)
            {
                sb.append(line);
            }
            reader.close();

            return sb.toString();
        } 
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public static String postForm(String url, List<? extends NameValuePair> nameValuePairs)
    {

        try
        {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);
            
            // With null pairs the POST goes out with no body.
            if (nameValuePairs != null)
            {
                // Pairs are URL-encoded as UTF-8, e.g. name set to a b and id set to 7 become
                // name=a+b&id=7.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            }

            HttpResponse response = httpclient.execute(httppost);
            
            String data = readStream(response.getEntity().getContent());
            // The status is only logged, so callers get the body whatever the status code.
            int status = response.getStatusLine().getStatusCode();
            Log.i("LOG",""+status);
            httpclient.getConnectionManager().shutdown();
            return data;
        } catch (ClientProtocolException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
