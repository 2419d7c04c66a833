/*
 * Click handler for the About item of the favorite screen's sliding menu: it starts About through
 * G.currentActivity without finishing anything, then slides the menu shut to show the content
 * again.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class FavoriteMenuAboutListener implements View.OnClickListener {


    final Activittyfavorite activity;
    private final SlidingMenu menu;
    FavoriteMenuAboutListener(Activittyfavorite activity, SlidingMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        Intent i=new Intent(activity,About.class);
        G.currentActivity.startActivity(i);
        menu.showContent();
    }
}
