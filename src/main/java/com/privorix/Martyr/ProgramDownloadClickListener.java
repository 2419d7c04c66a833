/*
 * Click handler that passes the activity's address and programName to FileDownloader.downloadFile,
 * with the target path built under G.externalPath.
 */
package com.privorix.Martyr;

import android.view.View;

/**
 * The message screen's download button: fetches the program the message announces, the file at
 * its address, into external storage under the program's name.
 */
class ProgramDownloadClickListener implements View.OnClickListener {
    final ActivityShowMessage activity;

    ProgramDownloadClickListener(ActivityShowMessage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both values are read at click time, so they reflect whatever the activity holds when the
        // button is pressed.
        FileDownloader.downloadFile(activity.address, G.externalPath + "/" + activity.programName);
    }
}
