/*
 * Kotlin zero-argument function that returns the activity's default ViewModelProvider.Factory.
 * AccountFragment passes it to ViewModelLazy, which invokes it when it creates the view model.
 */
package app.ui.screens;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        final ViewModelProvider.Factory vmFactory = activity.getDefaultViewModelProviderFactory();
        return vmFactory;
    }

    public FactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
