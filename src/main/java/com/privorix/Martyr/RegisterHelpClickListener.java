/*
 * Builds and shows a titled help dialog for the register screen each time the help button is
 * clicked. It fills the message with a fixed text, applies the activity's appFont to the header,
 * the message and the button, and binds a DismissDialogClickListener so the button closes the
 * dialog.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

class RegisterHelpClickListener implements View.OnClickListener {
    final ActivityRegister activity;

    RegisterHelpClickListener(ActivityRegister activity) {
        this.activity = activity;
    }
    public void onClick(View v) {

        final Dialog dialog=new Dialog(activity);
        // The window feature has to be requested before setContentView on the next line, or
        // Android throws an AndroidRuntimeException.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_help_register);
        TextView txt_hader = (TextView)dialog.findViewById(R.id.txt_help_hader_register);
        TextView txt_message = (TextView)dialog.findViewById(R.id.txt_help_register);
        Button btn_dismiss = (Button)dialog.findViewById(R.id.btn_corect_help);
        txt_message.setText("حداکثر حجم عکس 100 کیلو بایت باشد متن وصیت نامه حداقل 500 کاراکتر باشد " +
                "پر کردن تمامی فیلد ها الزامی می باشد  در صورت هر گونه مشکل از قسمت پیشنهادات اطلاع بدهید ");
        btn_dismiss.setTypeface(activity.appFont);
        txt_message.setTypeface(activity.appFont);
        // Adds 1 pixel of extra spacing and multiplies line height by 1.5, which spreads out the
        // long message.
        txt_message.setLineSpacing(1, 1.5f);
        txt_hader.setTypeface(activity.appFont);

        btn_dismiss.setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.show();

    }
}
