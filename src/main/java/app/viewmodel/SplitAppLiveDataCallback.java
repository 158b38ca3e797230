/*
 * AppListCallback that publishes each delivered AppItem into a MutableLiveData with setValue,
 * which LiveData allows only on the main thread.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class SplitAppLiveDataCallback implements AppListViewModel.AppListCallback {
    public final MutableLiveData<AppListViewModel.AppItem> splitAppLiveData;

    public SplitAppLiveDataCallback(MutableLiveData<AppListViewModel.AppItem> liveData) {
        splitAppLiveData = liveData;
    }

    @Override
    public void onAppsLoaded(AppListViewModel.AppItem splitApp) {
        // A null item is rejected before the LiveData is touched.
        Intrinsics.checkNotNullParameter(splitApp, "splitApp");
        splitAppLiveData.setValue(splitApp);
    }
}
