/*
 * Moves work onto the main thread: when run from any thread, it hands a new MainToastRunnable for
 * the same activity to runOnUiThread.
 */
package app.ui.listeners;

import com.melnetec.vpn.activity.MainActivity;

public final class MainToastPostRunnable implements Runnable {
    public final MainActivity activity;

    public MainToastPostRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        activity.runOnUiThread(new MainToastRunnable(activity));
    }
}
