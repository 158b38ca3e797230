/*
 * Supplies a ViewModelProvider.Factory on demand as a zero-argument function. Each invoke returns
 * the held activity's default factory, and the non-null check throws with the name
 * defaultViewModelProviderFactory if the activity returns null.
 */
package app.tv.settings;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ChooseLocationViewModelFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    @Override
    public ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkExpressionValueIsNotNull(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");

        return defaultViewModelProviderFactory;
    }

    public ChooseLocationViewModelFactory(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
