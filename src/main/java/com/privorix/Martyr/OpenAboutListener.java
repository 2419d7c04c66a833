package com.privorix.Martyr;

import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Calls showContent() on the menu, then starts About without finishing the current activity or
 * setting a transition.
 */
class OpenAboutListener implements View.OnClickListener {

	final ActivityRegister register;

	private final SlidingMenu menu;

	OpenAboutListener(
		ActivityRegister register,
		SlidingMenu menu
	) {
		this.register = register;
		this.menu = menu;
	}

	public void onClick(View arg0) {
		menu.showContent();
		Intent i = new Intent(register,About.class);

		register.startActivity(i);

	}
}
