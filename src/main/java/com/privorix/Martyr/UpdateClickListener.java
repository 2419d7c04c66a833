/*
 * Starts an update after checking the network. It first shows the sign image. When a network is
 * connected or connecting, it shows a cancelable progress dialog and launches Download with
 * KeyDown set to 3. Otherwise it shows a non-cancelable dialog with a settings button and a back
 * button. The back button's DismissSignListener hides the sign image again, so both the image and
 * the progress dialog live in static fields of ActivityMessageManger.
 */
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

class UpdateClickListener implements View.OnClickListener {
    final ActivityMessageManger activity;


    UpdateClickListener(ActivityMessageManger activity) {

        this.activity =  activity;

    }
    public void onClick(View v) {


        // The view is looked up again on each click and kept in a static field, so
        // DismissSignListener can hide it without a reference to the activity.
        ActivityMessageManger.signImage = (ImageView)activity.findViewById(R.id.img_sign);
        ActivityMessageManger.signImage.setVisibility(View.VISIBLE);



        ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // below covers.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();


        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            ActivityMessageManger.progressDialog = new ProgressDialog(activity);
            ActivityMessageManger.progressDialog.setTitle(" بروزرسانی");
            ActivityMessageManger.progressDialog.setMessage("در حال بروز رسانی لطفا منتضر بمانید ....");
            // Cancelable means the back key can close the progress dialog while Download runs.
            ActivityMessageManger.progressDialog.setCancelable(true);
            ActivityMessageManger.progressDialog.show();


            Intent myIntent = new Intent(activity, Download.class);

            // Download receives the value 3 under the "KeyDown" extra; this listener always sends
            // that same value.
            myIntent.putExtra("KeyDown", 3);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(myIntent);
        } else {
            final Dialog dialog=new Dialog(activity);
            // The title feature must be removed before setContentView, otherwise Android throws an
            // AndroidRuntimeException.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_conect);
            TextView txt_header = (TextView)dialog.findViewById(R.id.txt_header_conected);
            TextView txt_message = (TextView)dialog.findViewById(R.id.txt_message_conected);
            Button btn_setting = (Button)dialog.findViewById(R.id.btn_setting);
            Button btn_dismiss = (Button)dialog.findViewById(R.id.btn_back);

            txt_header.setTypeface(activity.typeface);
            txt_message.setTypeface(activity.typeface);
            btn_dismiss.setTypeface(activity.typeface);
            btn_setting.setTypeface(activity.typeface);

            btn_setting.setOnClickListener(new OpenSettingsClickListener(this));
            btn_dismiss.setOnClickListener(new DismissSignListener(this,dialog));
            // Not cancelable, so only the two buttons close this dialog, and only the back
            // button's listener also hides the sign image.
            dialog.setCancelable(false);
            dialog.show();
        }

    }
}
