/*
 * Builds a full-screen help overlay on the given Dialog and shows it when the runnable runs. The
 * window background is transparent and the dialog is not cancelable. The message uses the
 * activity's altFont, and a RegisterHelpDismissListener is attached to the touch layout.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

class RegisterHelpRunnable implements Runnable {
    final ActivityRegister activity;
    private final Dialog dialog;

    RegisterHelpRunnable(ActivityRegister activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    public void run() {

        // Must come before setContentView, as with any window feature request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background lets the screen behind show through instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_help_register_tran);
        TextView txt_message = (TextView)dialog.findViewById(R.id.txt_help_register_tran);
        LinearLayout layout = (LinearLayout)dialog.findViewById(R.id.lay_touch_help_tran);
        txt_message.setTypeface(activity.altFont);
        Window dialogWindow = dialog.getWindow();
        layout.setOnClickListener(new RegisterHelpDismissListener(this,dialog));
        // Set after the content view so the window covers the full width and height of the screen.
        dialogWindow.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        // With this set, the back key and outside touches do not close the overlay, so closing it
        // depends on the listener attached to the layout.
        dialog.setCancelable(false);
        dialog.show();

    }
}
