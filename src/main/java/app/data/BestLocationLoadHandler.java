/*
 * On a best-location response, replaces LocationRepository.cachedLocations with its data, or null
 * for a null response. If any of the three auto-connect prefs is missing, it looks up the current
 * location key and saves the match as the auto-connect location, then notifies location listeners.
 */
package app.data;

import com.melnetec.vpn.model.response.BestLocationResponseItem;
import com.melnetec.vpn.model.response.LocationDataItem;

import io.reactivex.functions.Consumer;

public final class BestLocationLoadHandler implements Consumer {

    public final LocationRepository owner;

    @Override
    public final void accept(Object obj) {
        LocationRepository this_ = this.owner;
        BestLocationResponseItem it = (BestLocationResponseItem) obj;

        this_.cachedLocations = it == null ? null : it.getData();

        // Pick an auto-connect location when none is stored yet
        if (this_.prefs.getAutoConnectLocationKey() == null || this_.prefs.getAutoConnectLocationServerName() == null || this_.prefs.getAutoConnectLocationName() == null) {
            LocationDataItem location = this_.findLocationByKey(this_.getCurrentLocationKey());
            if (location != null) {
                this_.saveAutoConnectLocation(location);
            }
        }

        // Listeners are notified whether or not an auto-connect location was saved.
        this_.notifyLocationsUpdated();
    }

    public BestLocationLoadHandler(LocationRepository locationRepository) {
        this.owner = locationRepository;
    }
}
