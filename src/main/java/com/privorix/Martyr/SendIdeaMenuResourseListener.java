/*
 * Menu item handler on the SendIdea screen that opens Resourse on top of it with a slide
 * transition, then closes the sliding menu.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SendIdeaMenuResourseListener implements View.OnClickListener {

    private final SlidingMenu menu;
    final SendIdea activity;
    SendIdeaMenuResourseListener(SendIdea activity, SlidingMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        Intent i=new Intent(activity,Resourse.class);
        // The current screen isn't finished, so back returns to it.
        G.currentActivity.startActivity(i);
        G.currentActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        menu.showContent();
    }
}
