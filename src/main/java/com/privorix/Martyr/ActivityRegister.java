/*
 * Runs a form screen that collects a martyr record (names, dates, place, will text, sender
 * details, email and a photo), checks it, confirms it in a dialog and posts it to a web endpoint.
 * onCreate reads the splash and aleert columns of the local test table, binds the form fields and
 * their indicator images to text watchers and the send button's listener, and builds a right-side
 * sliding menu. showConfirmDialog only reads the per-field flag and length fields, which nothing
 * in this class assigns past their initial values; any flag at 2 yields per-field messages,
 * otherwise a continue button is offered. sendRegistration turns the fields into form pairs, tries
 * a photo upload and then posts. The message methods run in order: loadMessages fetches and calls
 * countMessages, which opens database4 and leaves it open for saveMessages.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRegister extends ImeiRegistrationActivity {

	/**
	 * Holds the splash column of the last row read from the test table; a value of 0 or 1
	 * schedules the help dialog in onCreate.
	 */
	private int splashFlag;

	public ImageView selectImage;

	/**
	 * Built in onCreate, where prepareDatabase runs only after the first read of the test table,
	 * so that read needs the database file already at DatabaseHelper's path.
	 */
	private DatabaseHelper dbHelper;

	public int pendingCount = 0;
	
	/**
	 * One field is reused for every connection this class opens: onCreate opens and closes it
	 * twice, and countMessages reopens it without closing.
	 */
	public SQLiteDatabase database4;

	/**
	 * Character counts per field, read only by showConfirmDialog to choose which message to show
	 * for a field whose flag is 2.
	 */
	public int nameLength, familyNameLength, bornDateLength,
			martyrdomDateLength, placeLength;

	public int emailLength,willLength;

	public int currentYear;

	/**
	 * Everything from the last dot of imagePath onward, e.g. ".png" for a path ending "photo.png";
	 * recomputed on each image pick and again in sendRegistration.
	 */
	public String extension;

	public int senderCityLength, senderNameLength;

	public static ProgressDialog progressDialog;

	public boolean submitted = false;

	public static int registerCount = 0;

	public static ImageView signImage;

	/**
	 * onCreate sets this to a fixed placeholder path and onActivityResult replaces it with a
	 * picked file's path; sendRegistration compares it with the placeholder to decide whether to
	 * upload.
	 */
	public String imagePath = null;

	public ImageView uncheckImage;

	public long imageSizeKb;

	public int stepIndex = 1;

	public int sendState = 1;

	public Typeface appFont,altFont;

	public EditText nameEdit, familyEdit, bornEdit, martyrdomEdit, senderPlaceEdit;

	public EditText willEdit,placeEdit, senderNameEdit, emailEdit;

	/**
	 * Copied from the aleert column of the test table; saveMessages sets that column to 1, and
	 * onCreate uses 1 to tint the messages entry of the slide menu.
	 */
	public int alertFlag;

	/**
	 * Per-field check state read by showConfirmDialog; only the value 2 changes what the dialog
	 * shows.
	 */
	public int titleFlag = 0, photoFlag = 0, nameFlag = 0, familyFlag = 0,
			bornFlag = 0, martyrdomFlag = 0, placeFlag = 0, 
			willFlag = 0, senderFlag = 0, senderPlaceFlag = 0,
			emailFlag = 0;
	
	/**
	 * Returns the number of rows in messagemanger. It opens database4 and leaves it open for
	 * saveMessages.
	 */
	private int countMessages() {

		int count = 0;

		// The connection is stored in the field instead of a local variable so saveMessages can
		// write through it afterwards.
		database4 = SQLiteDatabase.openDatabase(DatabaseHelper.dbDirectory
				+ DatabaseHelper.dbName, null, SQLiteDatabase.OPEN_READWRITE);

		Cursor cursor;

		cursor = database4.rawQuery("SELECT * FROM messagemanger", null);

		// Emptying the pending list here means each loadMessages call starts from an empty list
		// before it appends, so entries from an earlier load are never saved twice.
		messages.clear();

		// Every pass stores the same total row count; an empty table skips the loop and the method
		// returns 0.
		while (cursor.moveToNext()) {

			count  = cursor.getCount();

		}

		cursor.close();
		
		return count;

	}

	ArrayList<MessageItem> messages = new ArrayList<>();

	/**
	 * Blocking network call followed by JSON parsing. A null response leaves the pending list as
	 * countMessages left it, which is empty.
	 */
	final void loadMessages() {

		// Runs on the calling thread and blocks until the post returns; no form pairs are sent,
		// only the action in the query string.
		String response = WebRequestHelper
				.postForm(
						"http://www.memorial-archive.example/Register-martyr/index.php?action=readMessage",
						null);

		try {
			if (response != null) {
				JSONArray jsonArray = new JSONArray(response);
				
				// Offset from the local row count, as Download reads: with 5 rows in messagemanger
				// this is 4, so entries 4 and 5 of the server array are read, those that it holds.
				// An empty table reads from entry 0.
				int devicemessage = Math.max(countMessages() - 1, 0);

				// An offset at or past the array length skips parsing, leaving the list empty, so
				// saveMessages then writes nothing.
				if (devicemessage < jsonArray.length()) {

					// Takes at most two entries per call; the length bound stops early, so offset
					// 4 against a 5-entry array reads only index 4.
					for (int i = devicemessage; i < devicemessage + 2 && i < jsonArray.length(); i++) {
						
						MessageItem message = new MessageItem();
						JSONObject jsonObject = jsonArray
								.getJSONObject(i);

						// getString throws JSONException when a key is missing; the catch below
						// ends the loop, but entries added before the failing one stay in the
						// list.
						message.title = jsonObject
								.getString("message_title");
						
						message.description = jsonObject
								.getString("message_desc");

						message.address = jsonObject
								.getString("message_program");

						message.programName = jsonObject
								.getString("name_program");
						
						messages.add(message);

					}

				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * database4 must be open when this runs: countMessages leaves it open.
	 */
	final void saveMessages() {

		// Each row is inserted with bound arguments, so quotes inside a title or description need
		// no escaping.
		for (MessageItem message : messages) {

			database4
					.execSQL("INSERT INTO messagemanger (Smanger_title,Smanger_desc,Smanger_address,Smanger_name)  VALUES(?,?,?,?)",
							new Object[] { message.title,
									message.description,
									message.address,
									message.programName });

			// Sets aleert on every row of test, once per inserted message; with an empty list test
			// is left unchanged.
			database4.execSQL("UPDATE test SET aleert  = 1");

		}

		

	}

	final void sendRegistration() {

		ArrayList parameters = new ArrayList();

		// The extension is taken again from the current path; a path with no dot gives lastIndexOf
		// -1, and substring(-1) throws StringIndexOutOfBoundsException before anything is sent.
		extension = imagePath.substring(imagePath.lastIndexOf("."));

		parameters.add(new BasicNameValuePair("extt", extension));

		// Every field is read as typed, with no trimming; the pair names are the keys the insert
		// action receives.
		parameters.add(new BasicNameValuePair("name", nameEdit.getText()
				.toString()));

		parameters.add(new BasicNameValuePair("family", familyEdit.getText()
				.toString()));

		parameters.add(new BasicNameValuePair("bdate", bornEdit.getText()
				.toString()));
		
		parameters.add(new BasicNameValuePair("mdate", martyrdomEdit.getText()
				.toString()));
		
		parameters.add(new BasicNameValuePair("place", placeEdit.getText()
				.toString()));

		
		parameters.add(new BasicNameValuePair("wills", willEdit.getText()
				.toString()));

		parameters
				.add(new BasicNameValuePair("sender", senderNameEdit.getText()
						.toString()));

		parameters.add(new BasicNameValuePair("city", senderPlaceEdit.getText()
				.toString()));

		parameters.add(new BasicNameValuePair("email", emailEdit.getText()
				.toString()));

		ImageUploader image = new ImageUploader();

		try {
				
		// A path different from the onCreate placeholder is uploaded on its own call; with the
		// placeholder the form instead names a default image under "img".
		if (imagePath != null
				&& imagePath != "/mnt/sdcard/image-martyr/image21.jpg") {

				image.uploadImage(imagePath);

			} else {

				parameters.add(new BasicNameValuePair("img", "martyr9.jpg"));

			}
		} catch (IOException e) {

		}


		// The post always runs after the upload attempt, whether it succeeded or not.
		postRegistration(parameters);

	}



	/**
	 * The response string is discarded, so the caller gets no sign of whether the insert
	 * succeeded.
	 */
	private void postRegistration(ArrayList parameters) {

		
		WebRequestHelper
				.postForm("http://www.memorial-archive.example/Register-martyr/index.php?action=insert",
						parameters);
		
	}



	final void showConfirmDialog() {

		final Dialog dialog = new Dialog(this);

		// requestFeature must come before setContentView; Android throws if a window feature is
		// requested after content is added.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.dialog);

		final Button buttonCorect = (Button) dialog
				.findViewById(R.id.btn_corect);

		final Button buttonContinue = (Button) dialog
				.findViewById(R.id.btn_continu);

		final TextView txtName = (TextView) dialog
				.findViewById(R.id.txt_name_dialog);

		final TextView txtFamily = (TextView) dialog
				.findViewById(R.id.txt_family_dialog);

		final TextView txtBorn = (TextView) dialog
				.findViewById(R.id.txt_born_dialog);

		final TextView txtShahadat = (TextView) dialog
				.findViewById(R.id.txt_shahadat_dialog);

		final TextView txtPlace = (TextView) dialog
				.findViewById(R.id.txt_place_dialog);
		
		final TextView txtWill = (TextView) dialog
				.findViewById(R.id.txt_will_dialog);
		
		final TextView txtNameSend = (TextView) dialog
				.findViewById(R.id.txt_name_send_dialog);

		final TextView txtSendPlace = (TextView) dialog
				.findViewById(R.id.txt_send_place_dialog);

		final TextView txtEmail = (TextView) dialog
				.findViewById(R.id.txt_email_dialog);

		final TextView txtCorect = (TextView) dialog
				.findViewById(R.id.txt_corect_dialog);

		final TextView txtHeader = (TextView) dialog
				.findViewById(R.id.txt_header);

		final TextView txtImg = (TextView) dialog.findViewById(R.id.txt_img);

		final ImageView imageheader = (ImageView) dialog
				.findViewById(R.id.img_header);

		final LinearLayout layname = (LinearLayout) dialog
				.findViewById(R.id.lay_name_dialog);
		
		final LinearLayout layfamily = (LinearLayout) dialog
				.findViewById(R.id.lay_family_dialog);
		
		final LinearLayout layborn = (LinearLayout) dialog
				.findViewById(R.id.lay_born_dialog);
		
		final LinearLayout layshahadat = (LinearLayout) dialog
				.findViewById(R.id.lay_shhadat_dialog);
		
		final LinearLayout layplace = (LinearLayout) dialog
				.findViewById(R.id.lay_place_dialog);
		
		final LinearLayout laywill = (LinearLayout) dialog
				.findViewById(R.id.lay_will_dialog);
		
		final LinearLayout laysender = (LinearLayout) dialog
				.findViewById(R.id.lay_name_send_dialog);
		
		final LinearLayout laycity = (LinearLayout) dialog
				.findViewById(R.id.lay_send_place_dialog);
		
		final LinearLayout layemail = (LinearLayout) dialog
				.findViewById(R.id.lay_email_dialog);

		final LinearLayout laycorect = (LinearLayout) dialog
				.findViewById(R.id.lay_corect_dialog);

		final LinearLayout layimg = (LinearLayout) dialog
				.findViewById(R.id.lay_img);
		
		buttonCorect.setTypeface(appFont);

		buttonContinue.setTypeface(appFont);

		txtName.setTypeface(appFont);
		
		txtFamily.setTypeface(appFont);
		
		txtBorn.setTypeface(appFont);
		
		txtShahadat.setTypeface(appFont);
		
		txtPlace.setTypeface(appFont);
		
		txtWill.setTypeface(appFont);
		
		txtNameSend.setTypeface(appFont);

		txtEmail.setTypeface(appFont);

		txtHeader.setTypeface(appFont);

		txtCorect.setTypeface(appFont);
		
		txtSendPlace.setTypeface(appFont);
		
		// Wired before the branch, so this listener is set even in the success case, where the
		// button is then hidden.
		buttonCorect.setOnClickListener(new DismissDialogListener(this, dialog));
		
		

		// A flag value of 2 marks a field that failed its check, the photo included.
		if (nameFlag == 2 || familyFlag == 2 || bornFlag == 2
				|| martyrdomFlag == 2 || placeFlag == 2 || willFlag == 2
				|| senderFlag == 2 || senderPlaceFlag == 2 || emailFlag == 2
				|| titleFlag == 2 || photoFlag == 2) {

			// Each field's checks run in order and a later match overwrites an earlier text:
			// nameLength 0 ends on the enter-the-name message, 14 on the too-long one, and 3 to 13
			// sets no text, leaving the layout's own.
			if (nameFlag == 2) {
				
				layname.setVisibility(View.VISIBLE);

				if (nameLength == 1 ||nameLength == 2) { 
					
					txtName.setText("نام شهید کوتاه می باشد ");
					
				}

				if (nameLength > 13) { 
					
					txtName.setText("نام شهید طولانی می باشد ");
					
				}

				if (nameLength <= 0) { 
					
					txtName.setText("نام شهید را وارد کنید ");

				}

			}

			if (familyFlag == 2) {

				layfamily.setVisibility(View.VISIBLE);

				// Only lengths of exactly 2 match this short range; a length of 1 matches none of
				// the three checks.
				if (familyNameLength < 3 && familyNameLength > 1) { 
					
					txtFamily.setText("نام خانوادگی کوتاه می باشد ");
				
				}

				if (familyNameLength > 30) {
					
					txtFamily.setText("نام خانوادگی طولانی می باشد ");
					
				}

				if (familyNameLength <= 0) { 
					
					txtFamily.setText("نام خانوادگی شهید را وارد کنید ");
					
				}

			}

			if (bornFlag == 2) {
				
				layborn.setVisibility(View.VISIBLE);

				// A length of 0 matches both checks, and the second one wins; e.g. 5 characters
				// gives the short message.
				if (bornDateLength < 8) { 
					
					txtBorn.setText("تاریخ تولد کوتاه می باشد ");
					
				}

				if (bornDateLength <= 0) { 
					
					txtBorn.setText("تاریخ تولد را وارد کنید ");
					
				}

			}

			if (martyrdomFlag == 2) {
				
				layshahadat.setVisibility(View.VISIBLE);

				// Same shape as the birth date: 1 to 7 characters give the short message, 0 the
				// enter message.
				if (martyrdomDateLength < 8) {
					
					txtShahadat.setText("تاریخ شهادت کوتاه می باشد ");
					
				} 
					
				if (martyrdomDateLength <= 0){
					
					txtShahadat.setText("تاریخ شهادت را وارد کنید ");
					
				}

			}
			
			if (placeFlag == 2) {

				layplace.setVisibility(View.VISIBLE);

				// 1 or 2 characters give the short message; 0 first matches here, then the last
				// check replaces it.
				if (placeLength < 3) {
					
					txtPlace.setText("محل شهادت کوتاه می باشد ");
					
				} 
				
				if (placeLength > 30) {
					
					txtPlace.setText("محل شهادت طولانی می باشد ");
					
				} 
				
				if (placeLength <= 0) {
					
					txtPlace.setText("محل شهادت را وارد کنید ");
					
				}

			}

			if (willFlag == 2) {
				
				laywill.setVisibility(View.VISIBLE);

				// The will text needs 500 characters; 499 gives the short message and 0 ends on
				// the enter message.
				if (willLength < 500) {
					
					txtWill.setText("متن وصیت نامه کوتاه می باشد ");
					
				}

				if (willLength <= 0) {
				txtWill.setText("متن وصیت نامه را وارد کنید ");

				}

			}

			if (senderFlag == 2) {

				laysender.setVisibility(View.VISIBLE);

				// Only a length of exactly 1 counts as short for the sender name, unlike the 1 or
				// 2 used for the martyr's name.
				if (senderNameLength == 1) {
					
					txtNameSend.setText("نام فرستنده کوتاه می باشد ");
					
				} 
				
				if (senderNameLength > 13) {
					
					txtNameSend.setText("نام فرستنده طولانی می باشد ");
					
				}

				if (senderNameLength <= 0) {
					
					txtNameSend.setText("نام فرستنده را وارد کنید ");
					
				}

			}

			if (senderPlaceFlag == 2) {

				laycity.setVisibility(View.VISIBLE);

				if (senderCityLength == 1) {
					
					txtSendPlace.setText("شهر فرستنده کوتاه می باشد ");
					
				} 
				
				if (senderCityLength > 30) {
					
					txtSendPlace.setText("شهر فرستنده طولانی می باشد ");
					
				}

				if (senderCityLength <= 0) {
					
					txtSendPlace.setText("شهر فرستنده را وارد کنید ");
					
				}

			}

			if (emailFlag == 2) {
				
				layemail.setVisibility(View.VISIBLE);

				// Lengths 1 to 5 give the short message and 0 the enter message.
				if (emailLength < 6) {
					
					txtEmail.setText("ایمیل  کوتاه می باشد ");
					
				}

				if (emailLength <= 0) {
					
					txtEmail.setText("ایمیل را وارد کنید ");
					
				}

				// Runs after the shorter-length checks. Any email of 6 characters (a@b.co) or more
				// with flag 2 gets the "invalid" text instead of a length message.
				if (emailLength >= 6) {
					
					txtEmail.setText("ایمیل نادرست می باشد ");
					
				}
			}

			// The typeface is set in every error case, even when the photo row stays hidden.
			txtImg.setTypeface(appFont);

			// Only a flag is checked here; imageSizeKb is not read, so the message is the same for
			// any size.
			if (photoFlag == 2) {
				
				layimg.setVisibility(View.VISIBLE);
				
				txtImg.setText("حجم عکس بزرگ می باشد ");
			}

		} else {

			// No flag is 2: the dialog shows the confirmation text, hides the first button and
			// shows Continue, whose listener gets the dialog so it can act on it.
			laycorect.setVisibility(View.VISIBLE);

			txtCorect.setText(" اطلاعات وارد شده صحیح می باشد");

			txtHeader.setText("داده ها معتبر");

			buttonCorect.setVisibility(View.GONE);

			buttonContinue.setVisibility(View.VISIBLE);

			buttonContinue.setOnClickListener(new NetworkCheckListener(this, dialog));

		}

		dialog.show();

	}

	public String resolveImagePath(Uri uri) {

		// Asks MediaStore for the DATA column of the picked content Uri; the first row's value is
		// taken as the file path.
		Cursor cursor = managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);

		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		
		cursor.moveToFirst();
		
		return cursor.getString(column_index);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only request code 1 with RESULT_OK is handled; a cancelled pick keeps the previous
		// imagePath and preview.
		if (requestCode == 1) {

			if (resultCode == RESULT_OK) {

				imagePath = resolveImagePath(data.getData());

				extension = imagePath.substring(imagePath.lastIndexOf("."));

				// decodeFile returns null for a file it can't decode, and a null bitmap clears the
				// preview.
				Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

				selectImage.setImageBitmap(bitmap);

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.register_wi);

		// This first connection only reads the splash flag and is closed again before the form is
		// built.
		database4 = SQLiteDatabase.openDatabase(DatabaseHelper.dbDirectory
				+ DatabaseHelper.dbName, null, SQLiteDatabase.OPEN_READWRITE);

		Cursor cursor_splash = database4.rawQuery("SELECT * FROM test", null);

		InputMethodManager inputManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// The last row wins; an empty table leaves splashFlag at 0, which still schedules the help
		// dialog.
		while (cursor_splash.moveToNext()) {
			splashFlag = cursor_splash.getInt(cursor_splash
					.getColumnIndex("splash"));
		}

		cursor_splash.close();

		database4.close();

		appFont = Typeface.createFromAsset(G.appContext.getAssets(),"b.ttf");

		altFont = Typeface.createFromAsset(G.appContext.getAssets(),"n.otf");

		if (splashFlag == 0 || splashFlag == 1) {

			final Dialog dialog = new Dialog(this);

			Handler h = new Handler();
			// The help dialog is built now but shown through the runnable a second later, after
			// the layout is on screen.
			h.postDelayed(new RegisterHelpRunnable(this,dialog), 1000);

		}

		appFont = Typeface.createFromAsset(G.appContext.getAssets(),"b.ttf");

		ImageView image_help_register = (ImageView) findViewById(R.id.img_help_register);

		image_help_register.setOnClickListener(new RegisterHelpClickListener(this));
		
		dbHelper = new DatabaseHelper(this);

		try {
			dbHelper.prepareDatabase();
		} catch (IOException e1) {

			e1.printStackTrace();

		}

		// Preview image first time
		selectImage = (ImageView) findViewById(R.id.img_select_register);

		uncheckImage = (ImageView) findViewById(R.id.img_uncheck_imageview);

		// The placeholder path is assigned here so sendRegistration can tell "nothing picked" from
		// a user pick.
		imagePath = "/mnt/sdcard/image-martyr/image21.jpg";

		// With no file at the placeholder path decodeFile returns null and the preview stays
		// blank.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

		selectImage.setImageBitmap(bitmap);

		TextView txt_ext_register = (TextView) findViewById(R.id.txt_ext_register);

		Button btnsenddata = (Button) findViewById(R.id.btn_send_data);
		
		ImageView imgnameattr = (ImageView) findViewById(R.id.img_uncheck_edt_name);

		ImageView imgnamefamily = (ImageView) findViewById(R.id.img_uncheck_Family);
		
		ImageView imgatt_born = (ImageView) findViewById(R.id.img_uncheck_Born);
		
		ImageView imgatt_shhadat = (ImageView) findViewById(R.id.img_uncheck_shhadatt);
		
		ImageView imgatt_place = (ImageView) findViewById(R.id.img_uncheck_place);

		ImageView imgatt_willt = (ImageView) findViewById(R.id.img_uncheck_will);

		ImageView imgnamesender = (ImageView) findViewById(R.id.img_uncheck_sender_name);

		ImageView imgattplacesender = (ImageView) findViewById(R.id.img_uncheck_place_sender);

		ImageView imgattemail = (ImageView) findViewById(R.id.img_uncheck_email);

		ImageView img_uncheck_imageview = (ImageView) findViewById(R.id.img_uncheck_imageview);

		final ImageView imgposit = (ImageView) findViewById(R.id.img_c);
		
		nameEdit = (EditText) findViewById(R.id.edt_name_register);
		
		familyEdit = (EditText) findViewById(R.id.edt_family_register);
		
		bornEdit = (EditText) findViewById(R.id.edt_born_register);
		
		martyrdomEdit = (EditText) findViewById(R.id.edt_shhadat_register);
		
		placeEdit = (EditText) findViewById(R.id.edt_place_register);
		
		willEdit = (EditText) findViewById(R.id.edt_Will_register);

		senderNameEdit = (EditText) findViewById(R.id.edt_send_name_register);

		senderPlaceEdit = (EditText) findViewById(R.id.edt_place_sender_register);

		emailEdit = (EditText) findViewById(R.id.edt_email_register);

		// Hides any soft keyboard at start even though focus is moved to nameEdit just below.
		inputManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);

		btnsenddata.setTypeface(appFont);

		nameEdit.setTypeface(appFont);

		familyEdit.setTypeface(appFont);
		
		bornEdit.setTypeface(appFont);
		
		martyrdomEdit.setTypeface(appFont);
		
		placeEdit.setTypeface(appFont);

		senderNameEdit.setTypeface(appFont);

		willEdit.setTypeface(appFont);

		senderPlaceEdit.setTypeface(appFont);

		emailEdit.setTypeface(appFont);

		nameEdit.setFocusable(true);

		nameEdit.requestFocusFromTouch();

		nameEdit.setFocusableInTouchMode(true);

		TextView txt_head_actionbar_main = (TextView) findViewById(R.id.txt_head_actionbar_main);

		txt_head_actionbar_main.setTypeface(appFont);

		nameEdit.setSelected(true);

		nameEdit.setFocusable(true);

		nameEdit.requestFocus();

		final SlidingMenu menu = new SlidingMenu(this);

		ImageView imbm = (ImageView) findViewById(R.id.imbm);

		ImageView imbtnd = (ImageView) findViewById(R.id.btnd);

		View layout_slide = G.layoutInflater
				.inflate(R.layout.slide, null);

		final TextView txt_update_slide = (TextView) layout_slide
				.findViewById(R.id.txt_update_slide);

		final TextView txt_register_slide = (TextView) layout_slide
				.findViewById(R.id.txt_register_slide);

		final TextView txt_idea_slide = (TextView) layout_slide
				.findViewById(R.id.txt_idea_slide);

		final TextView txt_manger_slide = (TextView) layout_slide
				.findViewById(R.id.txt_manger_slide);

		final TextView txt_favorite_slide = (TextView) layout_slide
				.findViewById(R.id.txt_favorite_slide);

		final ImageView img_register_slide = (ImageView) layout_slide
				.findViewById(R.id.img_register_slide);
		
		final LinearLayout lay_about = (LinearLayout) layout_slide
				.findViewById(R.id.lay_about);

		final LinearLayout lay_manger = (LinearLayout) layout_slide
				.findViewById(R.id.lay_manger);

		final LinearLayout lay_regs = (LinearLayout) layout_slide
				.findViewById(R.id.lay_regs);

		final LinearLayout lay_search_slide = (LinearLayout) layout_slide
				.findViewById(R.id.lay_search_slide);

		final LinearLayout lay_update = (LinearLayout) layout_slide
				.findViewById(R.id.lay_update);

		final LinearLayout lay_favorite = (LinearLayout) layout_slide
				.findViewById(R.id.lay_favorite);

		TextView txt_about_slide = (TextView) layout_slide
				.findViewById(R.id.txt_about_slide);

		TextView txt_search_slide = (TextView) layout_slide
				.findViewById(R.id.txt_search_slide);

		TextView txt_exit = (TextView) layout_slide.findViewById(R.id.txt_exit);
		
		LinearLayout lay_exit = (LinearLayout) layout_slide.findViewById(R.id.lay_exit);
		
		final TextView txt_res = (TextView) layout_slide
				.findViewById(R.id.txt_res);

		LinearLayout lay_res = (LinearLayout) layout_slide.findViewById(R.id.lay_res);

		lay_res.setOnClickListener(new OpenResourseListener(this,menu));

		txt_res.setTypeface(appFont);

		txt_exit.setTypeface(appFont);
		
		// A second short-lived connection reads aleert, which saveMessages may have set during an
		// earlier message load.
		database4 = SQLiteDatabase.openDatabase(DatabaseHelper.dbDirectory
				+ DatabaseHelper.dbName, null, SQLiteDatabase.OPEN_READWRITE);

		Cursor cursor_alert = database4.rawQuery("SELECT * FROM test", null);

		while (cursor_alert.moveToNext()) {

			alertFlag = cursor_alert.getInt(cursor_alert
					.getColumnIndex("aleert"));

		}

		cursor_alert.close();

		database4.close();

		// 1 tints the messages label an opaque cyan; any other value makes that entry's background
		// fully transparent.
		if (alertFlag == 1) {

			txt_manger_slide.setTextColor(Color.argb(255, 0, 188, 212));

		} else {

			lay_manger.setBackgroundColor(android.graphics.Color.argb(0, 0, 0, 0));

		}

		imbm.setOnClickListener(new ToggleMenuListener(this,menu));

		menu.setMode(SlidingMenu.RIGHT);

		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		// The menu slides in from the right edge, leaving 130 pixels of the content visible behind
		// it.
		menu.setBehindOffset(130);

		menu.setFadeDegree(0.35f);

		// On this screen the register entry of the slide menu gets a different label and icon.
		txt_register_slide.setText("صفحه اصلی ");

		img_register_slide.setImageResource(R.drawable.min);

		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

		txt_update_slide.setTypeface(appFont);

		txt_register_slide.setTypeface(appFont);

		txt_search_slide.setTypeface(appFont);

		txt_idea_slide.setTypeface(appFont);

		txt_manger_slide.setTypeface(appFont);

		txt_about_slide.setTypeface(appFont);

		txt_favorite_slide.setTypeface(appFont);

		menu.setMenu(layout_slide);

		lay_about.setOnClickListener(new OpenAboutListener(this,menu));

		lay_manger.setOnClickListener(new OpenMessagesListener(this,menu));

		lay_regs.setOnClickListener(new OpenMartyrListener(this,menu));

		lay_favorite.setOnClickListener(new OpenFavoriteListener(this,menu));

		lay_update.setOnClickListener(new DownloadClickListener(this));
		
		LinearLayout lay_idea = (LinearLayout) layout_slide.findViewById(R.id.lay_idea);

		lay_idea.setOnClickListener(new SendIdeaClickListener(this,menu));

		// The exit entry is hidden on this screen while its typeface is still set above.
		lay_exit.setVisibility(View.GONE);

		selectImage.setOnClickListener(new PickImageClickListener(this,imgposit,img_uncheck_imageview));

		// The plain text fields share one watcher type given the field and its indicator image;
		// the two date fields get their own watchers, which take the activity instead of the
		// field.
		nameEdit.addTextChangedListener(new RegisterFieldWatcher(nameEdit,imgnameattr));

		familyEdit.addTextChangedListener(new RegisterFieldWatcher(familyEdit,imgnamefamily));

		placeEdit.addTextChangedListener(new RegisterFieldWatcher(placeEdit,imgatt_place));

		willEdit.addTextChangedListener(new RegisterFieldWatcher(willEdit,imgatt_willt));

		senderNameEdit.addTextChangedListener(new RegisterFieldWatcher(senderNameEdit,imgnamesender));

		senderPlaceEdit.addTextChangedListener(new RegisterFieldWatcher(senderPlaceEdit,imgattplacesender));

		emailEdit.addTextChangedListener(new RegisterFieldWatcher(emailEdit,imgattemail));

		martyrdomEdit.addTextChangedListener(new MartyrdomDateTextWatcher(this,imgatt_shhadat));
		
		bornEdit.addTextChangedListener(new BornDateTextWatcher(this,imgatt_born));

		// The send button's listener receives every indicator image, including the photo's, along
		// with the activity.
		btnsenddata.setOnClickListener(new RegisterClickListener(this, imgposit, img_uncheck_imageview, imgnameattr, imgnamefamily, imgatt_born, imgatt_shhadat, imgatt_place, imgatt_willt, imgnamesender, imgattplacesender, imgattemail));
		
	}

	@Override
	protected void onResume() {
		
		G.currentActivity=this;
		
		// Keeps the keyboard from opening when the screen returns.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		LinearLayout focus = (LinearLayout) findViewById(R.id.focus);

		LinearLayout lay_re = (LinearLayout) findViewById(R.id.lay_re);

		// Focus is requested on the container layouts so no text field holds it; lay_re asks last,
		// so it keeps focus if it can take it.
		focus.requestFocus();

		lay_re.requestFocus();

		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);

		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Repeats the focus moves of onResume, which runs after onStart, so a field doesn't keep
		// focus in between.
		LinearLayout focus = (LinearLayout) findViewById(R.id.focus);

		LinearLayout lay_re = (LinearLayout) findViewById(R.id.lay_re);

		focus.requestFocus();

		lay_re.requestFocus();

	}

}
