/*
 * Handles each upstream item by saving it with Java serialization to the app's private file named
 * after the key plus ".cache", then passing it downstream. This leaves IpCacheReader something to
 * restore when a later call fails. A write failure is only printed, so the live value is still
 * delivered.
 */
package app.network;

import com.melnetec.vpn.MyApplication;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.ObjectOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class IpCacheWriter<T> implements Consumer<T> {
    public final ObservableEmitter<T> val$source;

    public final String val$fileName;

    public IpCacheWriter(ObservableEmitter<T> source, String fileName) {
        val$source = source;
        val$fileName = fileName;
    }

    @Override
    public final void accept(T result) {
        // A null item is turned into an error instead of being written or emitted.
        if (result == null) {
            val$source.onError(new IllegalStateException("result is null"));
        } else {
            Intrinsics.checkNotNullParameter(val$fileName, "fileName");
            Intrinsics.checkNotNullParameter(result, "data");
            // Serializes the result into the private "<fileName>.cache" file
            try {
                ObjectOutputStream stream = new ObjectOutputStream(MyApplication.Companion.getContext()
                        .openFileOutput(Intrinsics.stringPlus(val$fileName, ".cache"), 0));
                stream.writeObject(result);
                stream.flush();
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            val$source.onNext(result);
        }

        // The emitter is completed after the first item, so at most one value passes through per
        // subscription.
        val$source.onComplete();

    }

}
