/*
 * Menu item handler that replaces the current screen with SendIdea: finish() first, then
 * startActivity with a slide transition, then the sliding menu closes.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class FavoriteMenuSendIdeaListener implements View.OnClickListener {

    final Activittyfavorite activity;
    private final SlidingMenu menu;
    FavoriteMenuSendIdeaListener(Activittyfavorite activity, SlidingMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // finish() only schedules teardown, so G.currentActivity can still start the next activity
        // and set its transition afterwards.
        G.currentActivity.finish();
        Intent i=new Intent(activity,SendIdea.class);
        G.currentActivity.startActivity(i);
        G.currentActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        menu.showContent();
    }
}
