package com.privorix.Martyr;

/**
 * Runs activity.registerDeviceOnExit() on whichever thread executes this runnable.
 */
class MartyrLoadRunnable implements Runnable {
    final ActivityMartyr activity;
    MartyrLoadRunnable(ActivityMartyr activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.registerDeviceOnExit();
    }
}
