/*
 * Click handler on the About screen that builds an ACTION_SEND email with a fixed recipient and
 * subject, then shows a chooser so the user picks the mail client.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

class FeedbackEmailListener implements View.OnClickListener {
    final About about;

    FeedbackEmailListener(About about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {

        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@app.example" });
        email.putExtra(Intent.EXTRA_SUBJECT, "پیشنهادات و انتقادات ");

        //need this to prompts email client only
        email.setType("message/rfc822");

        // createChooser shows the picker every time, even when a default mail app has been set.
        about.startActivity(Intent.createChooser(email, "Choose an Email client :"));
    }
}
