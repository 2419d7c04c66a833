/*
 * Replaces the current screen with the favorites activity. It finishes the activity in
 * G.currentActivity, starts Activittyfavorite from it with a slide animation, and then returns the
 * sliding menu to its content view.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class FavoriteMenuClickListener implements View.OnClickListener {
    private final SlidingMenu slidingMenu;
    final ActivityMessageManger activity;

    FavoriteMenuClickListener(ActivityMessageManger activity, SlidingMenu slidingMenu) {
        this.activity = activity;
        this.slidingMenu = slidingMenu;

    }
    public void onClick(View v) {
        // finish() only requests that the activity close, so the same object can still launch the
        // next screen on the following lines.
        G.currentActivity.finish();
        Intent myIntent = new Intent(activity, Activittyfavorite.class);
        G.currentActivity.startActivity(myIntent);
        G.currentActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        slidingMenu.showContent();
    }
}
