package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Opens About from the SendIdea menu. It calls menu.showContent() before starting the activity.
 */
class SendIdeaAboutClickListener implements View.OnClickListener {

    final SendIdea activity;
    SendIdeaAboutClickListener(SendIdea activity, SlidingMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }
    private final SlidingMenu menu;
    @Override
    public void onClick(View v) {
        menu.showContent();
        Intent intent = new Intent(activity, About.class);
        activity.startActivity(intent);
    }
}
