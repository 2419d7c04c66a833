/*
 * Opens the SendIdea screen from the register activity's menu. It finishes the activity in
 * G.currentActivity, starts SendIdea from it with a slide animation, and then shows the sliding
 * menu's content view.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SendIdeaClickListener implements View.OnClickListener {
    private final SlidingMenu slidingMenu;
    final ActivityRegister activity;

    SendIdeaClickListener(ActivityRegister activity, SlidingMenu slidingMenu) {
        this.activity = activity;
        this.slidingMenu = slidingMenu;

    }
    public void onClick(View v) {
        G.currentActivity.finish();
        Intent myIntent = new Intent(activity, SendIdea.class);
        G.currentActivity.startActivity(myIntent);
        G.currentActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        slidingMenu.showContent();
    }
}
