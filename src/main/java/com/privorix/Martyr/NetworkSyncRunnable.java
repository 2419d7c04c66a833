/*
 * When the check passes, every row of the table test is set to send = 1, and then the owner
 * activity's registerDevice is called on this same background thread.
 */
package com.privorix.Martyr;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Runs off the UI thread. It acts only when ImeiRegistrationActivity.sendStatus is 0 and a network
 * is connected or connecting.
 */
class NetworkSyncRunnable implements Runnable {
	final ConnectionCheckStarter parent;
	
	NetworkSyncRunnable(ConnectionCheckStarter checkStarter) {
		parent = checkStarter;
	}
	
	@Override
	public void run() {
		//Sending = 0
		if (ImeiRegistrationActivity.sendStatus == 0) {
			//checking connection..
			ConnectivityManager cm = (ConnectivityManager) parent.owner
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Returns null when there is no default network, and then nothing happens.
			NetworkInfo net = cm.getActiveNetworkInfo();
			if (net != null) {
				if (net.isConnectedOrConnecting()) {
					{
						//connected!
						final String db = DatabaseHelper.dbDirectory
								+ DatabaseHelper.dbName;
						// The handle is stored in the activity's field but closed right after the
						// update.
						parent.owner.database = SQLiteDatabase.openDatabase(db, null,
								SQLiteDatabase.OPEN_READWRITE);
						// With no WHERE clause, every row is updated, and this happens before
						// registerDevice runs.
						parent.owner.database.execSQL("UPDATE test SET send  = 1");
						parent.owner.database.close();
						parent.owner.registerDevice();
					}
				}
			}
		}
	}
}
