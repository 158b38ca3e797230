/*
 * Zero-argument function that returns a new ProtocolSettingsFragment on every invoke. Callers
 * share the one INSTANCE, and super(0) sets its arity to zero.
 */
package app.ui.callbacks.tablet;

import app.ui.screens.ProtocolSettingsFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProtocolSettingFactory extends Lambda implements Function0 {
    public static final ProtocolSettingFactory INSTANCE = new ProtocolSettingFactory();

    public ProtocolSettingFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ProtocolSettingsFragment();
    }
}
