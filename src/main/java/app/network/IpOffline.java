/*
 * On each subscription, runs the wrapped upstream with IpCacheWriter as its success handler and
 * IpCacheReader as its error handler. Both are bound to the new subscriber's emitter and to the
 * cache name "myIp".
 */
package app.network;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class IpOffline<T> implements ObservableOnSubscribe<T> {
    public final Observable<T> val$upstream;

    // The file name argument is ignored; the IP is always cached as "myIp"
    public IpOffline(Observable<T> upstream, String fileName) {
        val$upstream = upstream;
    }

    @Override
    public final void subscribe(ObservableEmitter<T> source) {
        Intrinsics.checkNotNullParameter(source, "source");
        val$upstream.subscribe(new IpCacheWriter<T>(source, "myIp"), new IpCacheReader<T>("myIp", source));

    }

}
