package app.network;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/*
    this class caches the result and reads from cache if the upstream call failed
 */
public final class LocationCacheSource<T> implements ObservableOnSubscribe<T> {
    public final Observable<T> upstream;

    public LocationCacheSource(Observable<T> upstream, String str) {
        this.upstream = upstream;
    }

    @Override
    public final void subscribe(ObservableEmitter<T> source) {
        upstream.subscribe(new CacheWriter<>(source, "LocationResponseItemV2"), new CacheReader<>("LocationResponseItemV2", source));
    }
}
