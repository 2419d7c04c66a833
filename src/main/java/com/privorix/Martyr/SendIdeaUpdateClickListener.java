/*
 * Handles the SendIdea screen's update button. It shows the sign image, then checks the active
 * network: when connected it opens a cancelable progress dialog and starts Download with KeyDown
 * 5; otherwise it shows a non-cancelable dialog wired to OpenSettingsClickListener and
 * SendIdeaRetryDismissListener. The sign image and progress dialog sit in static fields of
 * SendIdea, which the dismiss listener reads back.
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

class SendIdeaUpdateClickListener implements View.OnClickListener {

    final SendIdea activity;
    SendIdeaUpdateClickListener(SendIdea activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Set before either branch because SendIdeaRetryDismissListener hides the image through
        // this static field.
        SendIdea.signImage = (ImageView) activity.findViewById(R.id.img_sign);
        SendIdea.signImage.setVisibility(View.VISIBLE);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is up; a network still connecting
        // counts as connected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // if ternet connected
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if (isConnected) {
            // Left open once Download starts; this listener never dismisses it.
            SendIdea.progressDialog = new ProgressDialog(activity);
            SendIdea.progressDialog.setTitle(" \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc");
            SendIdea.progressDialog.setMessage("\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0636\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f ....");
            SendIdea.progressDialog.setCancelable(true);
            SendIdea.progressDialog.show();
            Intent i=new Intent(activity,Download.class);
            i.putExtra("KeyDown",5);
            // Started from activity itself, where the other update listeners go through
            // G.currentActivity.
            activity.startActivity(i);

        } else {

            final Dialog dialog = new Dialog(activity);
            // requestFeature must come before setContentView, or the window rejects it.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_conect);
            TextView title = (TextView) dialog.findViewById(R.id.txt_header_conected);
            TextView message = (TextView) dialog.findViewById(R.id.txt_message_conected);
            Button settingConnect = (Button) dialog.findViewById(R.id.btn_setting);
            Button back = (Button) dialog.findViewById(R.id.btn_back);
            title.setTypeface(activity.typeface);
            message.setTypeface(activity.typeface);
            back.setTypeface(activity.typeface);
            settingConnect.setTypeface(activity.typeface);
            settingConnect.setOnClickListener(new OpenSettingsClickListener(this));
            back.setOnClickListener(new SendIdeaRetryDismissListener(this, dialog));
            // The back key and outside touches won't close the dialog; its back button does.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
