/*
 * Zero-argument function that returns a new AutoConnectFragment on every invoke. Callers share the
 * one INSTANCE, and super(0) sets its arity to zero.
 */
package app.ui.callbacks.tablet;

import app.ui.screens.AutoConnectFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AutoConnectSettingFactory extends Lambda implements Function0 {
    public static final AutoConnectSettingFactory INSTANCE = new AutoConnectSettingFactory();

    public AutoConnectSettingFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new AutoConnectFragment();
    }
}
