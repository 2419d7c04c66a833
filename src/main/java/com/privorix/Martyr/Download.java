/*
 * Syncs with the remote server and then returns to ActivityMartyr. onCreate reads the imei flag
 * from table test, fetches the remote martyr list, stores up to two new entries with their photos,
 * starts a DownloadRunnable on a new thread, dismisses the waiting state on the screen named by
 * the KeyDown extra, and starts ActivityMartyr with FLAG_ACTIVITY_CLEAR_TOP. registerDevice,
 * loadMessages and saveMessages are package-visible; loadMessages fills messageList and
 * saveMessages writes it. Every database method reopens the shared database field and closes it
 * before returning.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Download extends ImeiRegistrationActivity {
	
	/**
	 * Filled by loadMartyrs and written to identitymartyr by saveMartyrs.
	 */
	ArrayList<MartyrItem> martyrList = new ArrayList<MartyrItem>();
	/**
	 * Filled by loadMessages, cleared by both count methods, and written by saveMessages.
	 */
	ArrayList<MessageItem> messageList = new ArrayList<MessageItem>();
public int pageMartyr = 1;
	public int pageMessage = 1;
	public boolean loaded = false;
	
	private DatabaseHelper dbHelper;
	public SQLiteDatabase database;
	/**
	 * Last imei value in table test; 0 selects the insert branch of registerDevice, anything else
	 * the update branch.
	 */
	public int imeiFlag;
	/**
	 * Names the screen that started the sync, 1 to 5; 0 (no extras) or any other value dismisses
	 * nothing.
	 */
	public int keyDown;
	public String deviceId;
	public Typeface typeface;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            keyDown = bundle.getInt("KeyDown");
        }
    	typeface = Typeface.createFromAsset(G.appContext.getAssets(), "b.ttf");
        dbHelper = new DatabaseHelper(this);
		try {

			dbHelper.prepareDatabase();
		 
		} catch (IOException e) {
			e.printStackTrace();
		}
		String dest = DatabaseHelper.dbDirectory+DatabaseHelper.dbName;
		database = SQLiteDatabase.openDatabase(dest, null,SQLiteDatabase.OPEN_READWRITE);
		// Only the last row's imei value is kept.
		Cursor cursor2 = database.rawQuery("SELECT * FROM "+"test", null);
		while (cursor2.moveToNext()) {
			
			imeiFlag = cursor2.getInt(cursor2.getColumnIndex("imei"));
		}
		cursor2.close();
		database.close();
		
		// Order matters: saveMartyrs writes whatever loadMartyrs collected, so reversing the two
		// calls would save an empty list.
		loadMartyrs();
		
		saveMartyrs();	
		Thread syncThread = new Thread(new DownloadRunnable(this));
		syncThread.start();	
		
		// Each branch touches the static progressDialog and signImage of one screen, so those must
		// already be set on that class.
		if (keyDown == 1) {
			Activittyfavorite.progressDialog.dismiss();
			Activittyfavorite.signImage.setVisibility(View.GONE);

		} else if (keyDown == 2) {
			ActivityMartyr.progressDialog.dismiss();
			ActivityMartyr.signImage.setVisibility(View.GONE);

		} else if (keyDown == 3) {
			ActivityMessageManger.signImage.setVisibility(View.GONE);
			ActivityMessageManger.progressDialog.dismiss();

		} else if (keyDown == 4) {
			ActivityRegister.progressDialog.dismiss();
			ActivityRegister.signImage.setVisibility(View.GONE);

		} else if (keyDown == 5) {
			SendIdea.signImage.setVisibility(View.GONE);
			SendIdea.progressDialog.dismiss();
		}
		Intent intent = new Intent(this, ActivityMartyr.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Started from G.currentActivity, which each screen sets in onResume, rather than from
		// this activity.
		G.currentActivity.startActivity(intent);
	
	}
	final void registerDevice() {
        
        // Prefixing "" turns a null ANDROID_ID into the text "null".
        deviceId = ""+ Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
           // The first registration posts an insert and then sets imei to 1 in test, so every
           // later call takes the update branch. The server's responses are not read in either
           // branch.
           if (imeiFlag == 0) {  	   
                ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
               parameters.add(new BasicNameValuePair("mac", deviceId));
               parameters.add(new BasicNameValuePair("model", Build.MODEL)); 
               parameters.add(new BasicNameValuePair("os", Build.VERSION.RELEASE));
               parameters.add(new BasicNameValuePair("sqlite", countIdentities() + ""));
               parameters.add(new BasicNameValuePair("datelogin","1"));
               parameters.add(new BasicNameValuePair("dateexit","0"));
               postInsertImei(parameters);
               String dest = DatabaseHelper.dbDirectory+DatabaseHelper.dbName;
			database = SQLiteDatabase.openDatabase(dest, null,SQLiteDatabase.OPEN_READWRITE);
			database.execSQL("UPDATE " +"test"+ " SET imei  =1");
			database.close();
           }
           else {
               // Updates send the device id under "id" instead of "mac", together with the current
               // local identity count.
               ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
               parameters.add(new BasicNameValuePair("id", deviceId));
               parameters.add(new BasicNameValuePair("sqlite", countIdentities()
                               + ""));
               parameters.add(new BasicNameValuePair("datelogin","2"));
               parameters.add(new BasicNameValuePair("dateexit","2"));
               
              postUpdateImei(parameters);
           }
   }
	private void postInsertImei(ArrayList<NameValuePair> parameters) {
		WebRequestHelper.postForm("http://www.memorial-archive.example/Register-martyr/index.php?action=insertImei",
				parameters);
	}
	
	private void postUpdateImei(ArrayList<NameValuePair> parameters) {
		WebRequestHelper.postForm("http://www.memorial-archive.example/Register-martyr/index.php?action=updateImei",
				parameters);
	}
	
	/**
	 * Posts the read action with no parameters and parses the reply as a JSON array. start is the
	 * local identitymartyr count minus 20, and at most two entries are taken from there, e.g. 25
	 * local rows and 30 remote gives start 5 and reads indices 5 and 6. A null response does
	 * nothing.
	 */
	private void loadMartyrs() {
		
				String response = WebRequestHelper.postForm(
						"http://www.memorial-archive.example/Register-martyr/index.php?action=read",
						null);
				if (response != null) {
					try {
						JSONArray jsonArray = new JSONArray(response);
						int start = countIdentities() - 20;
						// When new entries exist, the first toast is shown and the method returns,
						// so the second toast is shown only when start is at or past the array's
						// end.
						if (start < (jsonArray.length())) {
							for (int i = start; i < start+2 && i < jsonArray.length(); i++) {
								MartyrItem record = new MartyrItem();
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								record.martyrId = jsonObject.getInt("martyr_id");
								record.name = jsonObject.getString("martyr_name");
								record.family = jsonObject.getString("martyr_family");
								record.born = jsonObject.getString("birth_date");
								record.martyrdom = jsonObject.getString("martyrdom_date");
								record.location = jsonObject.getString("martyrdom_place");
								String photoName = jsonObject.getString("martyr_photo");
								
								record.text = jsonObject.getString("martyr_wills");
								record.nameSend = jsonObject.getString("sender_name");
								record.locationSend = jsonObject.getString("city_sender");
								record.done = jsonObject.getInt("martyr_done");
								// Stores a local file path, or null when the remote name fails the
								// folder check.
								record.photo = downloadPhoto(photoName);
								martyrList.add(record);
							}
							
							View layout = G.layoutInflater.inflate(R.layout.custom_toast,
									(ViewGroup) findViewById(R.id.custom_toast_layout_id));
		
							TextView txtd = (TextView) layout.findViewById(R.id.textToast);
							txtd.setText( " لیست بروزرسانی شد . ");
		
							txtd.setTypeface(typeface);
		
							Toast toast = new Toast(G.appContext);
							// Bottom of the screen, 3 pixels across and 89 up.
							toast.setGravity(Gravity.BOTTOM, 3, 89);
							toast.setDuration(Toast.LENGTH_LONG);
							toast.setView(layout);
							toast.show();
							return;
						}
							View layout = G.layoutInflater.inflate(R.layout.custom_toast,
									(ViewGroup) findViewById(R.id.custom_toast_layout_id));
									
									TextView txtd = (TextView) layout.findViewById(R.id.textToast);
									txtd.setText( " هنوز وصیت نامه جدیدی نیامده . ");
									
									txtd.setTypeface(typeface);
									
									Toast toast = new Toast(G.appContext);
									toast.setGravity(Gravity.BOTTOM, 3, 89);
									toast.setDuration(Toast.LENGTH_LONG);
									toast.setView(layout);
									toast.show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			
		}
	}

	/**
	 * Same window idea as loadMartyrs: start is the local message count minus one, never below 0,
	 * and at most two entries are read, e.g. 4 local and 6 remote gives indices 3 and 4. record.id
	 * is never set, and saveMessages inserts without Smanger_id.
	 */
	final void loadMessages() {
		String response = WebRequestHelper.postForm(
				"http://www.memorial-archive.example/Register-martyr/index.php?action=readMessage",
				null);
		JSONArray jsonArray;
		try {
			if (response != null) {
				jsonArray = new JSONArray(response);
				int start = Math.max(countMessages() -1, 0);
				if (start <= (jsonArray.length())) {
					  
					for (int i = start; i < start+2 && i < jsonArray.length(); i++) {
						MessageItem record = new MessageItem();
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						record.title = jsonObject.getString("message_title");
						record.description = jsonObject.getString("message_desc");
						record.address = jsonObject.getString("message_program");
						record.programName = jsonObject.getString("name_program");
						
						messageList.add(record);
					}
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}
	
/**
 * Returns the messagemanger row count, or 0 for an empty table, since getCount gives the same
 * total on every pass. It also clears messageList, so it must run before a list is filled, not
 * between loadMessages and saveMessages.
 */
private int countMessages() {
		
		String dest = DatabaseHelper.dbDirectory+DatabaseHelper.dbName;
		database = SQLiteDatabase.openDatabase(dest, null,SQLiteDatabase.OPEN_READWRITE);
		Cursor cursor = database.rawQuery("SELECT * FROM "+"messagemanger", null);
		
		messageList.clear();
		int i = 0;
		while (cursor.moveToNext()) {
			 i = cursor.getCount();
			
			
		}
		cursor.close();
		database.close();
		return i;
	}

	/**
	 * Same as countMessages but for identitymartyr, and it also clears messageList.
	 */
	private int countIdentities() {
	
	String dest = DatabaseHelper.dbDirectory+DatabaseHelper.dbName;
	database = SQLiteDatabase.openDatabase(dest, null,SQLiteDatabase.OPEN_READWRITE);
	Cursor cursor = database.rawQuery("SELECT * FROM "+"identitymartyr", null);
	
	messageList.clear();
	int i = 0;
	while (cursor.moveToNext()) {
		i = cursor.getCount();
     

	}
	cursor.close();
	database.close();
	return i;
}

	/**
	 * Values are bound through placeholders, with martyrId passed as a string. Smartyr_done,
	 * Smartyr_favar and Smartyr_view are always stored as the literals '1', '0' and '0'.
	 */
	private void saveMartyrs() {
		String dest = DatabaseHelper.dbDirectory+DatabaseHelper.dbName;
		database = SQLiteDatabase.openDatabase(dest, null,SQLiteDatabase.OPEN_READWRITE);
		for (MartyrItem record : martyrList) {
			database.execSQL("INSERT INTO "+ "identitymartyr (Smartyr_idm"
					+ ",Smartyr_name" + ",Smartyr_family"
					+ ",Smartyr_born" + ",Smartyr_martyrdom"
					+ ",Smartyr_location" + ",Smartyr_photo"
					+ ",Smartyr_text" + ",Smartyr_name_send"+",Smartyr_location_send"+",Smartyr_done,Smartyr_favar,Smartyr_view)  VALUES ("
					+ "?,?,?,?,?,?,?,?,?,?,'1','0','0')",
					new Object[] { String.valueOf(record.martyrId),
					record.name, record.family,
					record.born,
					record.martyrdom, record.location,
					record.photo,
					record.text, record.nameSend, record.locationSend });
			
		}

		database.close();
	}
	
	/**
	 * After each inserted message, aleert in test is set to 1, which ActivityMessageManger reads
	 * to highlight its menu entry. With an empty list the flag is not changed.
	 */
	final void saveMessages() {
		String dest = DatabaseHelper.dbDirectory+DatabaseHelper.dbName;
		database = SQLiteDatabase.openDatabase(dest, null,SQLiteDatabase.OPEN_READWRITE);	
		for (MessageItem record : messageList) {
			database.execSQL("INSERT INTO "+ "messagemanger (Smanger_title"
					+ ",Smanger_desc" + ",Smanger_address" + ",Smanger_name"+")  VALUES" +
					"(?,?,?,?)",
					new Object[] { record.title,
					record.description, record.address, record.programName });
			database.execSQL("UPDATE " +"test"+ " SET aleert  = 1");
		}
		database.close();
	}
	
	/**
	 * Returns null without downloading when the name is null or resolves outside G.imageDir.
	 * Otherwise it saves the file under G.imageDir and returns that path, which is computed
	 * without checking the download result.
	 */
	public String downloadPhoto(String imagePath) {
	
		if (imagePath == null || !isInsideFolder(new File(G.imageDir), imagePath)) {
			return null;
		}
		// start download photos 
		FileDownloader.downloadFile("http://www.memorial-archive.example/Register-martyr/image-martyrs/" + imagePath,
				G.imageDir + "/" + imagePath);
		return G.imageDir + "/" + imagePath;
	}

	/**
	 * Canonicalizes both paths, then walks up from the resolved file's parent until it finds the
	 * base. For example, with base /b, "a.jpg" has parent /b and gives true; "x/a.jpg" reaches /b
	 * after one step and gives true; "../a.jpg" has parent / and gives false. An IOException also
	 * gives false.
	 */
	private static boolean isInsideFolder(File baseDir, String name) {
		try {
			File base = baseDir.getCanonicalFile();
			File parent = new File(baseDir, name).getCanonicalFile().getParentFile();
			while (parent != null) {
				if (parent.equals(base)) {
					return true;
				}
				parent = parent.getParentFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
}
