package app.ui.screens;

import com.melnetec.vpn.model.response.LocationDataItem;
import g.r.Observer;
import m.r.c.Intrinsics;

public final class LocationSelectedObserver implements Observer {
    public final LocationListFragment owner;

    public LocationSelectedObserver(LocationListFragment locationListFragment) {
        this.owner = locationListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LocationListFragment locationListFragment = this.owner;
        LocationDataItem locationDataItem = (LocationDataItem) obj;
        int i = LocationListFragment.DEFAULT_VALUE;
        Intrinsics.e(locationListFragment, "this$0");
        LocationListFragment.LocationCallback locationCallback = locationListFragment.locationCallback;
        if (locationCallback != null) {
            Intrinsics.d(locationDataItem, "it");
            locationCallback.onLocationSelected(locationDataItem);
        }
    }
}
