/*
 * Click handler for the registration help dialog's close button. It writes splash 2 to the test
 * table through the owner's activity, then dismisses the dialog.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

/**
 * Records in the database that the help overlay was seen, then closes it.
 */
class RegisterHelpDismissListener implements View.OnClickListener {
    final RegisterHelpRunnable owner;
    private final Dialog dialog;

    RegisterHelpDismissListener(RegisterHelpRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    public void onClick(View v) {

        // This is the same database file the rest of the app uses, built from DatabaseHelper's
        // directory and name.
        String myPath = DatabaseHelper.dbDirectory + DatabaseHelper.dbName;
        // The connection is kept in the owning activity's database4 field and is closed within
        // this same click.
        owner.activity.database4 = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        // There is no WHERE clause, so every row of test gets splash 2; the database is closed
        // before the dialog goes away.
        owner.activity.database4.execSQL("UPDATE test SET splash  = 2");
        owner.activity.database4.close();
        dialog.dismiss();
    }
}
