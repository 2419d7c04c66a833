package com.privorix.Martyr;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Closes its dialog, then branches on connectivity. With a connected or connecting network it
 * starts the message sync and returns to ActivityMartyr. Otherwise it shows the no-connection
 * dialog.
 */
class NetworkCheckListener implements View.OnClickListener {

    final ActivityRegister register;

    private final Dialog dialog;

    NetworkCheckListener(
        ActivityRegister register,
        Dialog dialog
    ) {
        this.register = register;
        this.dialog = dialog;
    }

    public void onClick(View arg0) {
        // بسته شدن دیالوگ
        dialog.dismiss();

        // چک کردن وضعیت اینترنت
        ConnectivityManager connMgr = (ConnectivityManager) register.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnectedOrConnecting.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // اگر اتصال به اینترنت برقرار بود در این صورت فونکیشن بروزرسانی
        // صدا زده میشود
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {

            // فراخوانی فونکشن بروزرسانی
            register.sendRegistration();
            // اجرای بروزرسانی
            Thread t2 = new Thread(new SyncRunnable(this));
            // sendRegistration has already run on the UI thread. Loading and saving run on this new
            // thread, and nothing below waits for it.
            t2.start();

            // ساخت دیالوگ
            final Dialog dialog2 = new Dialog(register);
            dialog2.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog2.setContentView(R.layout.dialog_wait);
            dialog2.setCancelable(true);
            dialog2.show();

            final Handler handler = new Handler();
            // The posted runnable is empty, so this delay schedules no work.
            handler.postDelayed(new NoopRunnable(this), 3000);
            dialog2.dismiss();
            // فراخوانی اکتیویتی شهدا بعد از عملیات بروزرسازی
            Intent i = new Intent(register, ActivityMartyr.class);
            // CLEAR_TOP closes any activities above an existing ActivityMartyr in the task instead
            // of stacking a new one.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            G.currentActivity.startActivity(i);

            // فونت
            register.appFont = Typeface.createFromAsset(G.appContext.getAssets(), "b.ttf");

            View vx = G.layoutInflater.inflate(R.layout.custom_toast, (ViewGroup) register.findViewById(R.id.custom_toast_layout_id));
            TextView txt_toast = (TextView) vx.findViewById(R.id.textToast);
            txt_toast.setText("اطلاعات با موفقیت ارسال شد ");
            txt_toast.setTypeface(register.appFont);

            Toast toast = new Toast(register.getApplicationContext());

            // These offsets are pixels: 3 to the side and 89 up from the bottom edge.
            toast.setGravity(Gravity.BOTTOM, 3, 89);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(vx);

            toast.show();

        } else {
            // اگر اتصال به اینترنت برقرار نبود در این صورت دیالوگ قطعی
            // اینترنت باز میشود
            // ساخت دیالوگ قطعی اینترنت
            final Dialog dialog3 = new Dialog(register);
            // requestFeature must come before setContentView, or Android throws.
            dialog3.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog3.setContentView(R.layout.dialog_conect);

            TextView txt_hea = (TextView) dialog3.findViewById(R.id.txt_header_conected);
            TextView txt_mess = (TextView) dialog3.findViewById(R.id.txt_message_conected);
            Button btn_setting = (Button) dialog3.findViewById(R.id.btn_setting);
            Button btn_back = (Button) dialog3.findViewById(R.id.btn_back);

            txt_hea.setTypeface(register.appFont);
            txt_mess.setTypeface(register.appFont);
            btn_back.setTypeface(register.appFont);
            btn_setting.setTypeface(register.appFont);

            btn_setting.setOnClickListener(new OpenSettingsClickListener(this));
            btn_back.setOnClickListener(
                new CancelDialogListener(this, dialog3)
            );
            // The dialog is not cancelable, so only its two buttons close it.
            dialog3.setCancelable(false);
            dialog3.show();

        }
    }
}
