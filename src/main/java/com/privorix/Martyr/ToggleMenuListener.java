package com.privorix.Martyr;

import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Forwards the click to the sliding menu's toggle() and does nothing else.
 */
class ToggleMenuListener implements View.OnClickListener {

	final ActivityRegister register;

	private final SlidingMenu menu;

	ToggleMenuListener(
		ActivityRegister register,
		SlidingMenu menu
	) {
		this.register = register;
		this.menu = menu;
	}

	@Override
	public void onClick(View arg0) {
		menu.toggle();
	}
}
