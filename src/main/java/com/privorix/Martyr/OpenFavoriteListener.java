/*
 * Menu handler that finishes G.currentActivity, then starts Activittyfavorite from it with a slide
 * animation. Closing the sliding menu comes last.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class OpenFavoriteListener implements View.OnClickListener {

	final ActivityRegister register;

	private final SlidingMenu menu;

	OpenFavoriteListener(
		ActivityRegister register,
		SlidingMenu menu
	) {
		this.register = register;
		this.menu = menu;
	}

	public void onClick(View arg0) {
		G.currentActivity.finish();

		Intent i = new Intent(register,Activittyfavorite.class);
		G.currentActivity.startActivity(i);
		G.currentActivity
				.overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);

		menu.showContent();

	}
}
