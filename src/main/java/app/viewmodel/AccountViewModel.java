package app.viewmodel;

import android.content.Context;

import com.melnetec.vpn.MyApplication;

import app.data.AppPrefs;
import app.data.LocationRepository;
import app.di.AppComponent;
import app.network.ApiRepository;

import g.r.q_2;
import m.r.c.j_2;

public final class AccountViewModel extends BaseViewModel {
    public final q_2<Boolean> loading = new q_2<>();
    public final q_2<Boolean> completed = new q_2<>();
    public Context context;
    public ApiRepository repository;
    public AppPrefs purchaseRepository;
    public LocationRepository billingManager;

    public AccountViewModel() {
        MyApplication myApplication = MyApplication.Companion.getInstance();
        AppComponent appComponent = (AppComponent) myApplication.getComponent();
        this.context = appComponent.context.get();
        this.repository = appComponent.userRepository.get();
        this.purchaseRepository = appComponent.settings.get();
        this.billingManager = appComponent.errorHandler.get();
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
