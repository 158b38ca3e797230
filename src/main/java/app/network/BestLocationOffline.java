/*
 * Adapts an upstream Observable into an ObservableOnSubscribe. On each subscription it subscribes
 * the upstream with BestLocationCacheWriter for items and BestLocationCacheReader for errors. Both
 * are bound to the downstream emitter and the file name.
 */
package app.network;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class BestLocationOffline<T> implements ObservableOnSubscribe<T> {
    public final Observable<T> val$upstream;

    public final String val$fileName;

    public BestLocationOffline(Observable<T> upstream, String fileName) {
        val$upstream = upstream;
        val$fileName = fileName;
    }

    @Override
    public final void subscribe(ObservableEmitter<T> source) {
        Intrinsics.checkNotNullParameter(source, "source");
        val$upstream.subscribe(new BestLocationCacheWriter<T>(source, val$fileName), new BestLocationCacheReader<T>(val$fileName, source));
    }

}
