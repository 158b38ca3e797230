/*
 * On a location load error, prints the stack trace and still notifies listeners, leaving
 * cachedLocations as it was so observers refresh with the existing data.
 */
package app.data;

import io.reactivex.functions.Consumer;

public final class FallbackErrorHandler implements Consumer {

    public final LocationRepository owner;

    @Override
    public final void accept(Object obj) {
        LocationRepository this_ = this.owner;
        Throwable it = (Throwable) obj;

        it.printStackTrace();

        this_.notifyLocationsUpdated();
    }

    public FallbackErrorHandler(LocationRepository locationRepository) {
        this.owner = locationRepository;
    }
}
