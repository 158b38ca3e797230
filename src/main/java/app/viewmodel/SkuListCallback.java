/*
 * A one-argument Kotlin function that checks its List argument is not null, then returns Unit
 * without using it.
 */
package app.viewmodel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SkuListCallback extends Lambda implements Function1 {
    public static final SkuListCallback INSTANCE = new SkuListCallback();

    public SkuListCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument fails here; an argument that is not a List fails earlier, at the cast.
        Intrinsics.checkNotNullParameter((List) obj, "it");
        return kotlin.Unit.INSTANCE;
    }
}
