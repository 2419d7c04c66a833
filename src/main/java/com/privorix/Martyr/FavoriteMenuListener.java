/*
 * Opens Activittyfavorite from G.currentActivity when its sliding-menu entry is clicked, closing
 * the menu before the slide transition is applied. The intent uses the stored ActivityMartyr as
 * its context, while the launch goes through whichever activity G.currentActivity holds.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class FavoriteMenuListener implements View.OnClickListener {
    final ActivityMartyr activity;
    private final SlidingMenu menu;

    FavoriteMenuListener(ActivityMartyr activity, SlidingMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, Activittyfavorite.class);
        G.currentActivity.startActivity(i);
        menu.showContent();
        G.currentActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
