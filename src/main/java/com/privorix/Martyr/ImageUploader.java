/*
 * Stores the image path on this object, then starts a thread whose ImageUploadTask reads it and
 * uploads.
 */
package com.privorix.Martyr;

import java.io.IOException;

public class ImageUploader
{
	public String imagePath;
	public ImageUploader()
	{
	}
	
	public void uploadImage(String imagePath) throws IOException
	{
		this.imagePath=imagePath;
    	Thread thread=new Thread(new ImageUploadTask(this));
    	thread.start();
	}
}
