/*
 * Sliding-menu handler that launches Resourse through G.currentActivity with a left-in, right-out
 * slide, then returns the menu to the content view.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class ResourseMenuListener implements View.OnClickListener {
    final ActivityMartyr activity;
    private final SlidingMenu menu;

    ResourseMenuListener(ActivityMartyr activity, SlidingMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, Resourse.class);
        G.currentActivity.startActivity(i);
        G.currentActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        menu.showContent();
    }
}
