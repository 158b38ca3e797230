package app.viewmodel;

import android.content.Context;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.request.DeprovisionWireGuardRequestItem;
import com.melnetec.vpn.model.response.AccountResponseItem;

import app.data.AccountRepository;
import app.data.AppPrefs;
import app.di.AppComponent;
import app.network.ApiRepository;
import m.l_2;
import m.r.c.Intrinsics;

// ViewModel for account info and WireGuard deprovisioning
public final class DeprovisionViewModel extends BaseViewModel {
    public AccountRepository accountHelper;
    public final g.r.q_2<AccountResponseItem> accountLiveData = new g.r.q_2<>();
    public Context context;
    public final g.r.q_2<l_2> deprovisioned = new g.r.q_2<>();
    public ApiRepository networkManager;
    public AppPrefs prefs;

    public final void deprovisionWireGuard() {
        j.a.p.a disposables = this.disposables;
        ApiRepository repository = getNetworkManager();
        String wireGuardPublicKey = getPrefs().getWireGuardPublicKey();
        if (wireGuardPublicKey == null) {
            wireGuardPublicKey = "";
        }
        Intrinsics.e(wireGuardPublicKey, "publicKey");
        j.a.e_2 request = repository.apiService.deprovisionWireGuard(Intrinsics.i(MyApplication.Companion.getBaseUrl(), "v1/wireguard/deprovision"), new DeprovisionWireGuardRequestItem(wireGuardPublicKey)).h(j.a.s.a.b).d(j.a.o.a.a.a()).e(1L);
        Intrinsics.d(request, "apiService.deprovisionWireGuard(\n            \"${MyApplication.getBaseUrl()}v1/wireguard/deprovision\",\n            DeprovisionWireGuardRequestItem(publicKey)\n        )\n            .subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())\n            .retry(1)");
        disposables.c(request.c(new SubscriptionMapper(this)).c(new TokenQueryMapper(this)).b(new LoadingHideConsumer(this)).f(new ClearValueConsumer(this), new ErrorMessageConsumer(this)));
    }

    @Override // g.r.y
    public void onCleared() {
        getAccountHelper().disposables.d();
        super.onCleared();
    }

    @Override // app.viewmodel.ActivityResultHandler
    public void refresh() {
        getAccountHelper().fetchAccount(new RefreshAccountLambda(this));
    }

    public final AccountRepository getAccountHelper() {
        AccountRepository accountRepository = this.accountHelper;
        if (accountRepository != null) {
            return accountRepository;
        }
        Intrinsics.k("mAccountHelper");
        throw null;
    }

    public final ApiRepository getNetworkManager() {
        ApiRepository apiRepository = this.networkManager;
        if (apiRepository != null) {
            return apiRepository;
        }
        Intrinsics.k("mNetworkManager");
        throw null;
    }

    public final AppPrefs getPrefs() {
        AppPrefs appPrefs = this.prefs;
        if (appPrefs != null) {
            return appPrefs;
        }
        Intrinsics.k("mPrefs");
        throw null;
    }

    public DeprovisionViewModel() {
        AppComponent appComponent = (AppComponent) MyApplication.Companion.getInstance().getComponent();
        this.accountHelper = appComponent.tokenRepository.get();
        this.networkManager = appComponent.userRepository.get();
        this.prefs = appComponent.settings.get();
        this.context = appComponent.context.get();
        if (getAccountHelper().account == null) {
            this.loadingState.setValue(0);
        }
        this.accountLiveData.setValue(getAccountHelper().account);
    }
}
