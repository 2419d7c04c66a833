package com.privorix.Martyr;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the sign image, img_sign. Online, it starts Download behind a progress dialog; offline, it
 * shows the no-connection dialog.
 */
class DownloadClickListener implements View.OnClickListener {

	final ActivityRegister register;

	DownloadClickListener(
		ActivityRegister register
	) {
		this.register = register;
	}

	@Override
	public void onClick(View arg0) {

		// signImage is static so HideImageDialogListener can hide it again from the offline
		// dialog.
		ActivityRegister.signImage = (ImageView) register.findViewById(R.id.img_sign);
		ActivityRegister.signImage.setVisibility(ImageView.VISIBLE);

		// چک کردن وضعيت اينترنت
		ConnectivityManager connMgr = (ConnectivityManager) register
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

		// اگر اتصال به اينترنت برقرار بود

		if (networkInfo != null && (networkInfo.isConnectedOrConnecting()))
		{
			// progressDialog is static and reachable from other classes. It is shown here but
			// never dismissed in this class.
			ActivityRegister.progressDialog = new ProgressDialog(register);
			ActivityRegister.progressDialog.setTitle(" بروزرسانی");

			ActivityRegister.progressDialog
					.setMessage("در حال بروز رسانی لطفا منتضر بمانید ....");

			ActivityRegister.progressDialog.setCancelable(true);

			ActivityRegister.progressDialog.show();

			// فراخوانی اکتیویتی بارگیری


			Intent i = new Intent(register, Download.class);
			i.putExtra("KeyDown", 4);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			register.startActivity(i);

		} else { // اگر اتصال به اينترنت برقرار نبود

			// ساخت دياليوگ قطعی اينترنت
			final Dialog dialog3 = new Dialog(register);
			// requestFeature must precede setContentView.
			dialog3.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog3.setContentView(R.layout.dialog_conect);

			TextView txt_hea = (TextView) dialog3
					.findViewById(R.id.txt_header_conected);
			TextView txt_mess = (TextView) dialog3
					.findViewById(R.id.txt_message_conected);
			Button btn_setting = (Button) dialog3.findViewById(R.id.btn_setting);
			Button btn_back = (Button) dialog3.findViewById(R.id.btn_back);

			// فونت

			txt_hea.setTypeface(register.appFont);
			txt_mess.setTypeface(register.appFont);
			btn_back.setTypeface(register.appFont);
			btn_setting.setTypeface(register.appFont);

			// دکمه تنظیمات
			btn_setting.setOnClickListener(new OpenSettingsClickListener(this));

			// Back closes the dialog and also hides the sign made visible at the start of this
			// click.
			btn_back.setOnClickListener(new HideImageDialogListener(this, dialog3));

			// The dialog is not cancelable, so it closes only through its buttons.
			dialog3.setCancelable(false);
			dialog3.show(); // نمایش پنجره قطعی
		}

	}
}
