/*
 * Zero-argument function that returns the held activity's ViewModelStore on each invoke, so
 * ViewModels obtained through it are scoped to that activity; the check throws with the name
 * viewModelStore if the store is null.
 */
package app.tv.settings;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ChooseLocationViewStore extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;
    
    @Override
    public ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "viewModelStore");

        return viewModelStore;
    }

    public ChooseLocationViewStore(ComponentActivity activity) {
        super(0);

        this.activity = activity;
    }
}
