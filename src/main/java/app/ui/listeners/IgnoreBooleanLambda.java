/*
 * Provides one shared Kotlin one-argument callback that takes a Boolean, unboxes it and returns
 * Unit.
 */
package app.ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreBooleanLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final IgnoreBooleanLambda INSTANCE = new IgnoreBooleanLambda();

    public IgnoreBooleanLambda() {
        super(1);
    }

    @Override
    public Unit invoke(Boolean bool) {
        // Unboxing a null argument throws NullPointerException.
        bool.booleanValue();
        return Unit.INSTANCE;
    }
}
