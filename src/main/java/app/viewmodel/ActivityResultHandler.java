package app.viewmodel;

import android.content.Intent;

// Base view model with overridable activity-result, loading and refresh hooks
public abstract class ActivityResultHandler extends androidx.lifecycle.ViewModel {
    /**
     * Defaults to not loading; subclasses that keep a loading state override this.
     */
    public boolean isLoading() {
        return false;
    }

    public void onActivityResult(int i, int i2, Intent intent) {
    }

    public void refresh() {
    }

    public void republishState() {
    }
}
