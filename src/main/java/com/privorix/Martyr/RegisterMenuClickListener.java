/*
 * Replaces the current screen with ActivityRegister. It finishes the activity in
 * G.currentActivity, returns the sliding menu to its content view, and starts the register screen
 * from that activity with a slide-in-left animation.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class RegisterMenuClickListener implements View.OnClickListener {
    private final SlidingMenu slidingMenu;
    final ActivityMessageManger activity;

    RegisterMenuClickListener(ActivityMessageManger activity, SlidingMenu slidingMenu) {
        this.activity = activity;
        this.slidingMenu = slidingMenu;

    }
    public void onClick(View v) {
        // finish() only schedules the close, so the same activity is still used below to start
        // ActivityRegister.
        G.currentActivity.finish();
        slidingMenu.showContent();
        Intent myIntent = new Intent(activity, ActivityRegister.class);
        G.currentActivity.startActivity(myIntent);
        G.currentActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
