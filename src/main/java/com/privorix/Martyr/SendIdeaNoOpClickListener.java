/*
 * Click listener whose onClick does nothing, so clicks on its view have no effect.
 */
package com.privorix.Martyr;

import android.view.View;

class SendIdeaNoOpClickListener implements View.OnClickListener {

    final SendIdea activity;
    SendIdeaNoOpClickListener(SendIdea activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
