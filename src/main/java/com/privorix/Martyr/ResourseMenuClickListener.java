package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Opens the Resourse screen from the current activity and then calls showContent() on the sliding
 * menu; the current activity is not finished.
 */
class ResourseMenuClickListener implements View.OnClickListener {
    private final SlidingMenu slidingMenu;
    final ActivityMessageManger activity;

    ResourseMenuClickListener(ActivityMessageManger activity, SlidingMenu slidingMenu) {
        this.activity = activity;
        this.slidingMenu = slidingMenu;

    }
    public void onClick(View v) {
        Intent myIntent = new Intent(activity, Resourse.class);
        G.currentActivity.startActivity(myIntent);
        // The transition override must follow startActivity directly to apply to that launch.
        G.currentActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        slidingMenu.showContent();
    }
}
