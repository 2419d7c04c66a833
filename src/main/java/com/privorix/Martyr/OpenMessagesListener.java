/*
 * Menu handler that opens the message manager. It finishes the current activity and sets aleert to
 * 0 on every row of the test table. It then starts ActivityMessageManger with a slide animation
 * and closes the menu.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class OpenMessagesListener implements View.OnClickListener {

	final ActivityRegister register;

	private final SlidingMenu menu;

	OpenMessagesListener(
		ActivityRegister register,
		SlidingMenu menu
	) {
		this.register = register;
		this.menu = menu;
	}

	public void onClick(View arg0) {


		G.currentActivity.finish();

		final String dbDir = DatabaseHelper.dbDirectory +
				DatabaseHelper.dbName;
		register.database4 = SQLiteDatabase.openDatabase(
			dbDir,
			null,
			SQLiteDatabase.OPEN_READWRITE
		);
		register.database4.execSQL(
			"UPDATE test SET aleert  = 0"
		);

		// Closed before the next screen starts; register.database4 keeps only the closed handle.
		register.database4.close();
		Intent i = new Intent(register,ActivityMessageManger.class);
		G.currentActivity.startActivity(i);
		G.currentActivity
				.overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);

		menu.showContent();
	}
}
