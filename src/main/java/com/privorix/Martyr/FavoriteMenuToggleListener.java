package com.privorix.Martyr;

import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Used by Activittyfavorite; forwards the click to the sliding menu's toggle() and does nothing
 * else.
 */
class FavoriteMenuToggleListener implements View.OnClickListener {

	final Activittyfavorite activity;

	// منوی کشویی
	private final SlidingMenu menu;

	FavoriteMenuToggleListener(
		Activittyfavorite activity,
		SlidingMenu menu
	) {
		this.activity = activity;
		this.menu = menu;
	}

	public void onClick(View arg0) {
		menu.toggle();
	}
}
