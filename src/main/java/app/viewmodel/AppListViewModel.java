/*
 * Loads the device's installed applications in the background and exposes them through live data
 * that is created on first use. Reading appsLiveData runs AppsLoader once: it builds the live
 * data, wraps it in a callback and launches InstalledAppsLoader on this view model's own coroutine
 * scope. The loader's return value reaches observers through that live data. The apps,
 * excludedApps and selectedApps lists and the shared AppPrefs are held alongside for screens
 * working with the same app list.
 */
package app.viewmodel;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.melnetec.vpn.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.data.AppPrefs;
import app.di.AppComponent;

// Holds lists of installed applications loaded in the background
public final class AppListViewModel extends androidx.lifecycle.ViewModel implements kotlinx.coroutines.CoroutineScope {
    /**
     * Kotlin Lazy, so loading starts only when its value is first read, and later reads return the
     * same live data without loading again.
     */
    public final kotlin.Lazy appsLiveData;
    public final List<ApplicationInfo> apps = new ArrayList();
    public final List<ApplicationInfo> excludedApps = new ArrayList();
    public AppPrefs prefs = ((AppComponent) MyApplication.Companion.getInstance().getComponent()).settings.get();
    public final List<ApplicationInfo> selectedApps = new ArrayList();

    @Override // kotlinx.coroutines.CoroutineScope
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        // Coroutines launched from this scope run on the shared Default dispatcher, off the main
        // thread.
        return kotlinx.coroutines.Dispatchers.getDefault();
    }

    public static final class AppItem {
    }

    public interface AppListCallback {
        void onAppsLoaded(AppItem appItem);
    }

    public AppListViewModel() {
        // Lazily creates the live data and starts loading the apps into it
        final class AppsLoader extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
            @Override
            public Object invoke() {
                androidx.lifecycle.MutableLiveData<AppItem> liveData = new androidx.lifecycle.MutableLiveData<>();
                AppListViewModel viewModel = AppListViewModel.this;
                SplitAppLiveDataCallback callback = new SplitAppLiveDataCallback(liveData);
                Objects.requireNonNull(viewModel);
                MyApplication application = MyApplication.Companion.getInstance();
                PackageManager packageManager = application.getPackageManager();
                // The launch returns at once, so the empty live data is returned before any app is
                // loaded and is filled later through the callback.
                kotlinx.coroutines.BuildersKt.launch(viewModel, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InstalledAppsLoader(packageManager, viewModel, application, callback, null));
                return liveData;
            }

            public AppsLoader() {
                super(0);
            }
        }
        // Lazily creates the live data and starts the load on first access.
        appsLiveData = kotlin.LazyKt.lazy(new AppsLoader());
    }
}
