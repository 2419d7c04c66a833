/*
 * Menu click that finishes the current screen and opens ActivityMartyr with CLEAR_TOP and a slide
 * transition. It then returns the sliding menu to its content view.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SlidingMenuMartyrListener implements View.OnClickListener {
	private final SlidingMenu menu;
	final SendIdea activity;
	
	SlidingMenuMartyrListener(SendIdea activity,SlidingMenu slidingMenu) {
		this.activity = activity;
		menu = slidingMenu;
	}

	@Override
	public void onClick(View v) {
		G.currentActivity.finish();
		Intent intent = new Intent(activity, ActivityMartyr.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		G.currentActivity.startActivity(intent);
		// Has to follow startActivity so the slide animation applies to that switch.
		G.currentActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

		menu.showContent();

	}

}
