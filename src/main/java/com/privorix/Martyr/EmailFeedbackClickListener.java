/*
 * Starts a chooser for sending a feedback email from the About screen, with the recipient and a
 * fixed subject already filled in.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

class EmailFeedbackClickListener implements View.OnClickListener {
    final About activity;

    EmailFeedbackClickListener(About activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String feedbackAddress;
        feedbackAddress = "feedback@mail.example";
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{feedbackAddress});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "پیشنهادات و انتقادات ");
        // This MIME type limits the chooser to apps registered for message/rfc822, usually email
        // clients, instead of every app that can share plain text.
        emailIntent.setType("message/rfc822");
        activity.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
    }
}
