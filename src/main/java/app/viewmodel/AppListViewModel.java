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
public final class AppListViewModel extends g.r.y implements n.a.f0 {
    public final m.e_2 appsLiveData;
    public final List<ApplicationInfo> apps = new ArrayList();
    public final List<ApplicationInfo> excludedApps = new ArrayList();
    public AppPrefs prefs = ((AppComponent) MyApplication.Companion.getInstance().getComponent()).settings.get();
    public final List<ApplicationInfo> selectedApps = new ArrayList();

    @Override // n.a.f0
    public m.p.f_2 g() {
        return n.a.q0.a;
    }

    public static final class AppItem {
    }

    public interface AppListCallback {
        void onAppsLoaded(AppItem appItem);
    }

    public AppListViewModel() {
        // Lazily creates the live data and starts loading the apps into it
        final class AppsLoader extends m.r.c.k_2 implements m.r.b.a {
            @Override
            public Object invoke() {
                g.r.q_2<AppItem> liveData = new g.r.q_2<>();
                AppListViewModel viewModel = AppListViewModel.this;
                AppsLoadedCallback callback = new AppsLoadedCallback(liveData);
                Objects.requireNonNull(viewModel);
                MyApplication application = MyApplication.Companion.getInstance();
                PackageManager packageManager = application.getPackageManager();
                j.a.p.c.Z0(viewModel, null, null, new LoadAppsTask(packageManager, viewModel, application, callback, null), 3, null);
                return liveData;
            }

            public AppsLoader() {
                super(0);
            }
        }
        appsLiveData = j.a.p.c.b1(new AppsLoader());
    }
}
