/*
 * Function1 that accepts one argument and does nothing, returning Unit; INSTANCE is the shared
 * copy.
 */
package app.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpBooleanCallback extends Lambda implements Function1 {

    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    public NoOpBooleanCallback() {
        super(1);
    }

    // Ignores the Boolean it receives.
    @Override
    public final Object invoke(Object p1) {
        return Unit.INSTANCE;
    }

}
