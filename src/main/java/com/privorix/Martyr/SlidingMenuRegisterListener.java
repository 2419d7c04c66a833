/*
 * Menu click that finishes the current screen, closes the sliding menu, and only then opens
 * ActivityRegister with a slide transition and no CLEAR_TOP flag.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SlidingMenuRegisterListener implements View.OnClickListener {
	private final SlidingMenu menu;
	
	final SendIdea activity;
	
	SlidingMenuRegisterListener(SendIdea activity,SlidingMenu slidingMenu) {
		this.activity=activity;
		menu = slidingMenu;
	}

	@Override
	public void onClick(View v) {
		G.currentActivity.finish();
		menu.showContent();
		Intent intent = new Intent(activity, ActivityRegister.class);
		G.currentActivity.startActivity(intent);
		// Placed after startActivity so the slide animation applies to it.
		G.currentActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

	}

}
