/*
 * Runnable that asks the held MainFragment to update its all-locations row, so the refresh can be
 * queued on a handler or view and run later.
 */
package app.tv.settings;

import com.melnetec.vpn.tv.fragment.MainFragment;

public final class MainFragmentRefreshRunnable implements Runnable {
    public final MainFragment mainFragment;

    public MainFragmentRefreshRunnable(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public final void run() {
        this.mainFragment.updateAllLocationsRow();
    }
}
