/*
 * Purchase view model that pulls its context, API repository, AppPrefs and LocationRepository from
 * the application's AppComponent and creates its own BillingManager, exposing loading and
 * completed flags as LiveData.
 */
package app.viewmodel;

import android.content.Context;

import com.melnetec.vpn.MyApplication;

import app.data.AppPrefs;
import app.data.BillingManager;
import app.data.LocationRepository;
import app.di.AppComponent;
import app.network.ApiRepository;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> completed = new MutableLiveData<>();
    public AppPrefs prefs;
    public LocationRepository locationRepository;
    public final BillingManager billingManager;
    public Context context;
    public ApiRepository networkManager;

    public PurchaseViewModel() {
        MyApplication myApplication = MyApplication.Companion.getInstance();
        AppComponent appComponent = (AppComponent) myApplication.getComponent();
        this.context = appComponent.context.get();
        this.networkManager = appComponent.apiRepository.get();
        this.prefs = appComponent.settings.get();
        this.locationRepository = appComponent.locationRepository.get();
        // Each instance gets a new BillingManager wired to the INSTANCE objects of
        // SkuListCallback, PurchaseResultCallback and EmptyCallback, so this field is final while
        // the component-supplied fields can be reassigned.
        this.billingManager = new BillingManager(SkuListCallback.INSTANCE, PurchaseResultCallback.INSTANCE, EmptyCallback.INSTANCE);
    }

    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        // Throws when context is null, so the throw below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        throw null;
    }
}
