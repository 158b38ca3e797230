/*
 * Zero-argument function that returns a new GeneralSettingsFragment on every invoke. Callers share
 * the one INSTANCE, and super(0) sets its arity to zero.
 */
package app.ui.callbacks.tablet;

import app.ui.screens.GeneralSettingsFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GeneralSettingFactory extends Lambda implements Function0 {
    public static final GeneralSettingFactory INSTANCE = new GeneralSettingFactory();

    public GeneralSettingFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new GeneralSettingsFragment();
    }
}
