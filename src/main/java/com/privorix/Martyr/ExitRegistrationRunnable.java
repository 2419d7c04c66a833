/*
 * Wraps ActivityMartyr.registerDeviceOnExit in a Runnable so it can be handed to a Thread or
 * Handler. It holds only the activity reference.
 */
package com.privorix.Martyr;

/**
 * Runs activity.registerDeviceOnExit() on whichever thread executes this runnable.
 */
class ExitRegistrationRunnable implements Runnable {
    final ActivityMartyr activity;
    ExitRegistrationRunnable(ActivityMartyr activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.registerDeviceOnExit();
    }
}
