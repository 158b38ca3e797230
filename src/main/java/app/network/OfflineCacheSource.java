/*
 * The generic counterpart of BestLocationOffline. Each subscription subscribes the upstream with
 * CacheWriter for items and CacheReader for errors, both bound to the same emitter and file name.
 */
package app.network;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineCacheSource<T> implements ObservableOnSubscribe<T> {
    public final String fileName;

    public final Observable<T> upstream;

    public OfflineCacheSource(Observable<T> upstream, String fileName) {
        this.upstream = upstream;
        this.fileName = fileName;
    }

    @Override
    public final void subscribe(ObservableEmitter<T> source) {
        Intrinsics.checkNotNullParameter(source, "source");
        upstream.subscribe(new CacheWriter<T>(source, fileName), new CacheReader<T>(fileName, source));
    }
}
