package app.network;

import j.a.f_2;
import j.a.g_2;

/*
    this class caches the result and reads from cache if the upstream call failed
 */
public final class LocationCacheSource<T> implements g_2 {
    public final j.a.e_2 upstream;

    public LocationCacheSource(j.a.e_2 upstream, String str) {
        this.upstream = upstream;
    }

    @Override
    public final void a(f_2 source) {
        upstream.f(new CacheWriter<>(source, "LocationResponseItemV2"), new CacheReader<>("LocationResponseItemV2", source));
    }
}
