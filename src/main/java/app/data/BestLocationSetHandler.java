/*
 * Replaces the cached locations with the response data, or null when the response is null, then
 * has LocationRepository choose a compatible location from that list; no update notification is
 * sent here.
 */
package app.data;

import com.melnetec.vpn.model.response.BestLocationResponseItem;

import io.reactivex.functions.Consumer;

public final class BestLocationSetHandler implements Consumer {

    public final LocationRepository owner;

    @Override
    public final void accept(Object obj) {
        LocationRepository this_ = this.owner;
        BestLocationResponseItem it = (BestLocationResponseItem) obj;

        this_.cachedLocations = it == null ? null : it.getData();
        this_.selectCompatibleLocation();
    }

    public BestLocationSetHandler(LocationRepository locationRepository) {
        this.owner = locationRepository;
    }
}
