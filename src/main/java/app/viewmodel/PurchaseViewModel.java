package app.viewmodel;

import android.content.Context;

import com.melnetec.vpn.MyApplication;

import app.data.AppPrefs;
import app.data.BillingManager;
import app.data.LocationRepository;
import app.di.AppComponent;
import app.network.ApiRepository;

import g.r.q_2;
import m.r.c.j_2;

public final class PurchaseViewModel extends BaseViewModel {
    public final q_2<Boolean> loading = new q_2<>();
    public final BillingManager billingManager;
    public Context context;
    public ApiRepository repository;

    public PurchaseViewModel() {
        MyApplication myApplication = MyApplication.Companion.getInstance();
        AppComponent appComponent = (AppComponent) myApplication.getComponent();
        this.context = appComponent.context.get();
        this.repository = appComponent.userRepository.get();
        AppPrefs appPrefs = appComponent.settings.get();
        LocationRepository locationRepository = appComponent.errorHandler.get();
        this.billingManager = new BillingManager(SkuListCallback.INSTANCE, PurchaseResultCallback.INSTANCE, EmptyCallback.INSTANCE);
    }

    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        j_2.k("mContext");
        throw null;
    }
}
