/*
 * Menu item handler on the Martyr screen that starts SendIdea on top of the current screen, closes
 * the sliding menu and sets a slide transition.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MartyrMenuSendIdeaListener implements View.OnClickListener {

    final ActivityMartyr activity;
    private final SlidingMenu menu;
    MartyrMenuSendIdeaListener(ActivityMartyr activity, SlidingMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // Unlike the favorite menu's SendIdea item, the current screen is not finished first, so
        // back returns to it.
        Intent i=new Intent(activity,SendIdea.class);
        G.currentActivity.startActivity(i);
        menu.showContent();
        G.currentActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
