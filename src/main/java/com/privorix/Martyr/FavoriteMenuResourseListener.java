/*
 * Menu item handler that opens Resourse on top of the current screen with a slide transition and
 * closes the sliding menu.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class FavoriteMenuResourseListener implements View.OnClickListener {

    private final SlidingMenu menu;
    final Activittyfavorite activity;
    FavoriteMenuResourseListener(Activittyfavorite activity, SlidingMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // Unlike the Martyr, Messages, Register and SendIdea items, the current screen isn't
        // finished, so back returns to it.
        Intent i=new Intent(activity,Resourse.class);
        G.currentActivity.startActivity(i);
        G.currentActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        menu.showContent();
    }
}
