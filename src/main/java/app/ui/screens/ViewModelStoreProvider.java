/*
 * Kotlin zero-argument function that returns the activity's ViewModelStore. ViewModelLazy in
 * AccountFragment uses it, so the view model lives in the activity's scope rather than the
 * fragment's.
 */
package app.ui.screens;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        final ViewModelStore store = activity.getViewModelStore();
        return store;
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
