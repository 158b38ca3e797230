/*
 * Stores a loading flag as an Integer in live data, where 0 means loading, and can re-send the
 * current value to observers.
 */
package app.viewmodel;

import android.content.Intent;

// Keeps track of loading visibility and rebinds it on retry
public abstract class LoadingViewModel extends ActivityResultHandler {
    public final androidx.lifecycle.MutableLiveData<Integer> loadingState = new androidx.lifecycle.MutableLiveData<>();

    @Override // app.viewmodel.ActivityResultHandler
    public boolean isLoading() {
        Integer value = this.loadingState.getValue();
        // No value yet, or any value other than 0, counts as not loading.
        return value != null && value.intValue() == 0;
    }

    @Override // app.viewmodel.ActivityResultHandler
    public void onActivityResult(int i, int i2, Intent intent) {
    }

    @Override // app.viewmodel.ActivityResultHandler
    public void republishState() {
        Integer value = this.loadingState.getValue();
        if (value != null) {
            // Setting the same value again makes observers receive it once more, without changing
            // state; nothing happens if no value was ever set.
            this.loadingState.setValue(value);
        }
    }
}
