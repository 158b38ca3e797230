/*
 * Account view model that, on construction, takes its context, API repository, settings (AppPrefs)
 * and LocationRepository from the application's AppComponent, and exposes loading and completed
 * flags as LiveData for observers.
 */
package app.viewmodel;

import android.content.Context;

import com.melnetec.vpn.MyApplication;

import app.data.AppPrefs;
import app.data.LocationRepository;
import app.di.AppComponent;
import app.network.ApiRepository;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class AccountViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> completed = new MutableLiveData<>();
    public Context context;
    public ApiRepository repository;
    public AppPrefs purchaseRepository;
    public LocationRepository billingManager;

    public AccountViewModel() {
        // Requires MyApplication to exist with its component already built; the cast assumes
        // getComponent returns an AppComponent.
        MyApplication myApplication = MyApplication.Companion.getInstance();
        AppComponent appComponent = (AppComponent) myApplication.getComponent();
        this.context = appComponent.context.get();
        this.repository = appComponent.apiRepository.get();
        this.purchaseRepository = appComponent.settings.get();
        this.billingManager = appComponent.locationRepository.get();
    }

    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        // This helper throws, so the throw below is never reached and only closes the return path
        // when context has been set to null.
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        throw null;
    }
}
