/*
 * Shows the user's account and removes this device's WireGuard key on the server. The constructor
 * takes the account repository, API repository, prefs and context from the app component and
 * publishes any cached account at once, setting loading only when none is cached. refresh asks the
 * repository to fetch the account again. deprovisionWireGuard posts the stored public key, chains
 * two follow-up mappers and routes the outcome to a success or error consumer. The three getters
 * throw a Kotlin uninitialized-property error when their field is null.
 */
package app.viewmodel;

import android.content.Context;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.request.DeprovisionWireGuardRequestItem;
import com.melnetec.vpn.model.response.AccountResponseItem;

import app.data.AccountRepository;
import app.data.AppPrefs;
import app.di.AppComponent;
import app.network.ApiRepository;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

// ViewModel for account info and WireGuard deprovisioning
public final class DeprovisionViewModel extends BaseViewModel {
    public AccountRepository accountHelper;
    public final androidx.lifecycle.MutableLiveData<AccountResponseItem> accountLiveData = new androidx.lifecycle.MutableLiveData<>();
    public Context context;
    public final androidx.lifecycle.MutableLiveData<Unit> deprovisioned = new androidx.lifecycle.MutableLiveData<>();
    public ApiRepository networkManager;
    public AppPrefs prefs;

    /**
     * The call runs on an io thread, delivers on the main thread and is resubscribed once on
     * error, so it makes at most two attempts before the error consumer runs.
     */
    public final void deprovisionWireGuard() {
        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        ApiRepository repository = getNetworkManager();
        String wireGuardPublicKey = getPrefs().getWireGuardPublicKey();
        // With no key stored an empty string is sent, which lets the not-null check below pass.
        if (wireGuardPublicKey == null) {
            wireGuardPublicKey = "";
        }
        Intrinsics.checkNotNullParameter(wireGuardPublicKey, "publicKey");
        io.reactivex.Observable request = repository.apiService.deprovisionWireGuard(Intrinsics.stringPlus(MyApplication.Companion.getBaseUrl(), "v1/wireguard/deprovision"), new DeprovisionWireGuardRequestItem(wireGuardPublicKey)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).retry(1L);
        Intrinsics.checkNotNullExpressionValue(request, "apiService.deprovisionWireGuard(\n            \"${MyApplication.getBaseUrl()}v1/wireguard/deprovision\",\n            DeprovisionWireGuardRequestItem(publicKey)\n        )\n            .subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())\n            .retry(1)");
        // The disposable is kept in disposables so clearing the view model stops the chain.
        disposables.add(request.flatMap(new SubscriptionMapper(this)).flatMap(new TokenQueryMapper(this)).doOnSubscribe(new LoadingHideConsumer(this)).subscribe(new ClearValueConsumer(this), new ErrorMessageConsumer(this)));
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        // clear rather than dispose, so the repository's container stays usable for later
        // subscriptions; this view model's own disposables are disposed by the base class.
        getAccountHelper().disposables.clear();
        super.onCleared();
    }

    @Override // app.viewmodel.ActivityResultHandler
    public void refresh() {
        // The fetch result goes to RefreshAccountLambda bound to this view model.
        getAccountHelper().fetchAccount(new RefreshAccountLambda(this));
    }

    public final AccountRepository getAccountHelper() {
        AccountRepository accountRepository = this.accountHelper;
        if (accountRepository != null) {
            return accountRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAccountHelper");
        throw null;
    }

    public final ApiRepository getNetworkManager() {
        ApiRepository apiRepository = this.networkManager;
        if (apiRepository != null) {
            return apiRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mNetworkManager");
        throw null;
    }

    public final AppPrefs getPrefs() {
        AppPrefs appPrefs = this.prefs;
        if (appPrefs != null) {
            return appPrefs;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
        throw null;
    }

    public DeprovisionViewModel() {
        AppComponent appComponent = (AppComponent) MyApplication.Companion.getInstance().getComponent();
        this.accountHelper = appComponent.accountRepository.get();
        this.networkManager = appComponent.apiRepository.get();
        this.prefs = appComponent.settings.get();
        this.context = appComponent.context.get();
        // With no cached account, loading stays on until an account is fetched.
        if (getAccountHelper().account == null) {
            this.loadingState.setValue(0);
        }
        // May publish null when nothing is cached yet.
        this.accountLiveData.setValue(getAccountHelper().account);
    }
}
