/*
 * Builds and shows a full-screen help dialog with no title bar and a transparent window
 * background, using the activity's otfTypeface for its two text views. run() does all setup in one
 * pass: window feature, content view, view lookup, click listener, window size and cancel mode.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

class HelpDialogRunnable implements Runnable {

    final ActivityMartyr activity;
    private final Dialog dialog;

    HelpDialogRunnable(ActivityMartyr activity,
                       Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Android requires window features to be requested before setContentView adds content, so
        // this call has to stay first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_help);

        // These lookups only find views after setContentView has inflated dialog_help.
        TextView help = (TextView) dialog.findViewById(R.id.txthelp);
        TextView biohelp = (TextView) dialog.findViewById(R.id.txtbig);
        LinearLayout info = (LinearLayout) dialog.findViewById(R.id.lay_touch);

        help.setTypeface(activity.otfTypeface);
        biohelp.setTypeface(activity.otfTypeface);


        Window window = dialog.getWindow();


        info.setOnClickListener(new HelpDismissListener(this, dialog));

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The back key and outside touches no longer cancel the dialog, so closing is left to the
        // listener attached to lay_touch.
        dialog.setCancelable(false);
        dialog.show();
    }
}
