/*
 * Handles an upstream error by falling back to a stored value. It reads one object from the app
 * file named after the key plus ".cache" and emits it if it is a String; otherwise it forwards the
 * original error. Any read failure, including a missing file, is printed and treated as no cached
 * value.
 */
package app.network;

import com.melnetec.vpn.MyApplication;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import java.io.ObjectInputStream;

import kotlin.jvm.internal.Intrinsics;

public final class IpCacheReader<T> implements Consumer<Throwable> {
    public final String val$fileName;

    public final ObservableEmitter<T> val$source;

    public IpCacheReader(String fileName, ObservableEmitter<T> source) {
        val$fileName = fileName;
        val$source = source;

    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Throwable error) {
        Intrinsics.checkNotNullParameter(val$fileName, "fileName");
        Object data;
        // Restores the last cached result from the "<fileName>.cache" file
        try {
            ObjectInputStream stream = new ObjectInputStream(MyApplication.Companion.getContext()
                    .openFileInput(Intrinsics.stringPlus(val$fileName, ".cache")));
            data = stream.readObject();
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
            data = null;
        }

        // A cached object of another type is treated as a miss, so the subscriber sees the network
        // error rather than a value of the wrong type.
        if (data != null && data instanceof String) {
            val$source.onNext((T) data);

        } else {
            val$source.onError(error);
        }

        // Ends the stream once the cached value has been emitted.
        val$source.onComplete();

    }

}
