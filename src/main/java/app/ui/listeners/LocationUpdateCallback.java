/*
 * Receives location updates for the best-location activity and treats the first result as final.
 * It unregisters itself from the activity's location client. It then passes the last location to
 * saveLocation, or calls skipLocation when the result is null.
 */
package app.ui.listeners;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.melnetec.vpn.activity.BestLocationFinderActivity;

public final class LocationUpdateCallback extends LocationCallback {
    public final BestLocationFinderActivity activity;

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Removing itself first stops further deliveries to this callback. When no client is set,
        // there is nothing to remove.
        if (this.activity.locationClient != null) {
            BestLocationFinderActivity bestLocationFinderActivity = this.activity;
            bestLocationFinderActivity.locationClient.removeLocationUpdates(this);
        }
        if (locationResult == null) {
            this.activity.skipLocation();
        } else {
            BestLocationFinderActivity bestLocationFinderActivity2 = this.activity;
            Location location = locationResult.getLastLocation();
            bestLocationFinderActivity2.saveLocation(location);
        }
    }

    public LocationUpdateCallback(BestLocationFinderActivity bestLocationFinderActivity) {
        this.activity = bestLocationFinderActivity;
    }
}
