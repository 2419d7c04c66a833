/*
 * Click handler for the help dialog's close button. It records in the local database that the help
 * was shown, then dismisses the dialog.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

class HelpDismissListener implements View.OnClickListener {
    final HelpDialogRunnable host;
    private final Dialog dialog;

    HelpDismissListener(HelpDialogRunnable host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    /**
     * Stores splash = 1 so the choice persists. SplashScrean reads this column on the next start.
     */
    @Override
    public void onClick(View view) {
        final String dbPath = DatabaseHelper.dbDirectory + DatabaseHelper.dbName;
        // The open handle is stored in the host activity's database3 field and is closed at the
        // end of this same click.
        host.activity.database3 = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        host.activity.database3.execSQL("UPDATE test SET splash  = 1");
        dialog.dismiss();
        // The close comes after dismiss, so the update is already written when the dialog goes
        // away.
        host.activity.database3.close();
    }
}
