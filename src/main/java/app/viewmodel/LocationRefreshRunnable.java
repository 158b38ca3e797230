/*
 * Runnable that makes PauseViewModel select its currentLocation again, repeating the last
 * selection. Nothing happens when no location is held.
 */
package app.viewmodel;

import com.melnetec.vpn.model.response.LocationDataItem;

import kotlin.jvm.internal.Intrinsics;

// Re-selects the current location, if there is one
public final class LocationRefreshRunnable implements Runnable {
    public final /* synthetic */ PauseViewModel owner;

    @Override
    public final void run() {
        PauseViewModel pauseViewModel = owner;
        Intrinsics.checkNotNullParameter(pauseViewModel, "this$0");
        // currentLocation is read when run executes, not when the runnable is built, so it picks
        // up any later change.
        LocationDataItem locationDataItem = pauseViewModel.currentLocation;
        if (locationDataItem != null) {
            pauseViewModel.selectLocation(locationDataItem);
        }
    }

    public /* synthetic */ LocationRefreshRunnable(PauseViewModel pauseViewModel) {
        this.owner = pauseViewModel;
    }
}
