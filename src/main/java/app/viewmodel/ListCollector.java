/*
 * Supplies a shared two-argument Kotlin function object that ignores both inputs and returns Unit.
 */
package app.viewmodel;

import kotlin.Unit;

public final class ListCollector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ListCollector INSTANCE;

    static {
        INSTANCE = new ListCollector();
    }

    public ListCollector() {
        // Passes arity 2, matching Function2.
        super(2);
    }

    @Override
    public Object invoke(Object first, Object second) {
        return Unit.INSTANCE;
    }
}
