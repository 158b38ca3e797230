/*
 * Zero-argument function that returns a new NetworkSettingsFragment on every invoke. Callers share
 * the one INSTANCE, and super(0) sets its arity to zero.
 */
package app.ui.callbacks.tablet;

import app.ui.screens.NetworkSettingsFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkSettingFactory extends Lambda implements Function0 {
    public static final NetworkSettingFactory INSTANCE = new NetworkSettingFactory();

    public NetworkSettingFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new NetworkSettingsFragment();
    }
}
