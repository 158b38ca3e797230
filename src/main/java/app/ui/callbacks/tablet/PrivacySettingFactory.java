/*
 * Zero-argument function that returns a new PrivacySettingsFragment on every invoke. Callers share
 * the one INSTANCE, and super(0) sets its arity to zero.
 */
package app.ui.callbacks.tablet;

import app.ui.screens.PrivacySettingsFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrivacySettingFactory extends Lambda implements Function0 {
    public static final PrivacySettingFactory INSTANCE = new PrivacySettingFactory();

    public PrivacySettingFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new PrivacySettingsFragment();
    }
}
