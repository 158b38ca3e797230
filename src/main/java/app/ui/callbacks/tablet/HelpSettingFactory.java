/*
 * Zero-argument function that builds a new HelpFragment on each invoke. Callers share the one
 * INSTANCE, and super(0) sets its arity to zero.
 */
package app.ui.callbacks.tablet;

import app.ui.screens.HelpFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HelpSettingFactory extends Lambda implements Function0 {
    public static final HelpSettingFactory INSTANCE = new HelpSettingFactory();

    public HelpSettingFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new HelpFragment();
    }
}
