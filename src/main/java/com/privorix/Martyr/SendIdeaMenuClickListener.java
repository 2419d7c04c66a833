/*
 * Opens the SendIdea screen from ActivityMessageManger's sliding menu. It finishes the activity in
 * G.currentActivity, starts SendIdea from it with slide-in-left and slide-out-right animations,
 * and finally returns the menu to its content view.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SendIdeaMenuClickListener implements View.OnClickListener {
    private final SlidingMenu slidingMenu;
    final ActivityMessageManger activity;

    SendIdeaMenuClickListener(ActivityMessageManger activity, SlidingMenu slidingMenu) {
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
