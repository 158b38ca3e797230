/*
 * Prints a location load error and then calls loadLocations on the owning repository; both the
 * token-present and token-absent branches make that same call.
 */
package app.data;

import io.reactivex.functions.Consumer;

public final class VpnConfigLoadErrorHandler implements Consumer {

    public final LocationRepository owner;

    @Override
    public final void accept(Object obj) {
        LocationRepository this_ = this.owner;
        Throwable it = (Throwable) obj;

        it.printStackTrace();

        if (this_.accessToken == null) {
            this_.loadLocations();

        } else {
            this_.loadLocations();
        }
    }

    public VpnConfigLoadErrorHandler(LocationRepository locationRepository) {
        this.owner = locationRepository;
    }
}
