package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Opens Resourse from the current activity with a slide transition, then calls showContent() on
 * the menu.
 */
class OpenResourseListener implements View.OnClickListener {

	final ActivityRegister register;

	private final SlidingMenu menu;

	OpenResourseListener(
		ActivityRegister register,
		SlidingMenu menu
	) {
		this.register = register;
		this.menu = menu;
	}

	public void onClick(View arg0) {
		Intent i = new Intent(register,Resourse.class);

		G.currentActivity.startActivity(i);
		// This must follow startActivity so it applies to that launch.
		G.currentActivity.overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);

		menu.showContent();

	}
}
