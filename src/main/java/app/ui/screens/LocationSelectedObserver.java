/*
 * LiveData observer for the location list: it passes each LocationDataItem it receives to the
 * fragment's LocationCallback as a selection, if a callback is set.
 */
package app.ui.screens;

import com.melnetec.vpn.model.response.LocationDataItem;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class LocationSelectedObserver implements Observer {
    public final LocationListFragment owner;

    public LocationSelectedObserver(LocationListFragment locationListFragment) {
        this.owner = locationListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LocationListFragment locationListFragment = this.owner;
        LocationDataItem locationDataItem = (LocationDataItem) obj;
        Intrinsics.checkNotNullParameter(locationListFragment, "this$0");
        LocationListFragment.LocationCallback locationCallback = locationListFragment.locationCallback;
        if (locationCallback != null) {
            // The emitted item is null-checked first, so a null value in the observed data throws
            // here instead of reaching onLocationSelected.
            Intrinsics.checkNotNullExpressionValue(locationDataItem, "it");
            locationCallback.onLocationSelected(locationDataItem);
        }
    }
}
