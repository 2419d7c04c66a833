package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SlidingMenuFavoriteListener implements View.OnClickListener {
	private final SlidingMenu menu;
	final SendIdea activity;
	
	SlidingMenuFavoriteListener(SendIdea activity,SlidingMenu slidingMenu) {
		
		this.activity = activity;
		menu = slidingMenu;
	}

	@Override
	public void onClick(View v) {
		// Finishes the current screen first, so Back won't return to it. menu.showContent() runs after
		// the transition is set.
		G.currentActivity.finish();
		Intent intent = new Intent(activity, Activittyfavorite.class);
		G.currentActivity.startActivity(intent);
		G.currentActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

		menu.showContent();

	}

}
