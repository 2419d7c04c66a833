/*
 * Menu item handler that finishes the current screen, starts ActivityMartyr with a slide
 * transition and closes the sliding menu.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class FavoriteMenuMartyrListener implements View.OnClickListener {

    final Activittyfavorite activity;
    private final SlidingMenu menu;
    FavoriteMenuMartyrListener(Activittyfavorite activity, SlidingMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        G.currentActivity.finish();
        Intent i=new Intent(activity,ActivityMartyr.class);
        // If an ActivityMartyr instance already sits in the task, the activities above it are
        // cleared instead of a second copy being stacked on top.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        G.currentActivity.startActivity(i);
        G.currentActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        menu.showContent();
    }
}
