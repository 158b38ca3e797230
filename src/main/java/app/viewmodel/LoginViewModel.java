/*
 * Validates email and password input and sends an authenticate request, passing the outcome to
 * separate consumer classes. The constructor pulls its collaborators from the application's
 * AppComponent. login stops early on a bad email or a blank password. Otherwise it trims both
 * values, reads the device's Android ID and posts them to the base URL plus "v1/authenticate",
 * running the call on the io scheduler and observing it on the Android main thread.
 */
package app.viewmodel;

import android.content.Context;
import android.provider.Settings;
import android.util.Patterns;

import androidx.lifecycle.MutableLiveData;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.request.LoginRequestItem;
import com.melnetec.vpn.model.response.LoginResponseItem;

import java.util.regex.Pattern;

import app.data.AccountRepository;
import app.data.AppPrefs;
import app.data.LocationRepository;
import app.di.AppComponent;
import app.network.ApiRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LoginViewModel extends BaseViewModel {
    public ApiRepository networkManager;
    public Context context;
    public LocationRepository vpnLocationHelper;
    public AppPrefs prefs;

    public AccountRepository accountHelper;

    public final MutableLiveData<Boolean> loginEnabled = new MutableLiveData<>();
    /**
     * Set false when the username fails the email pattern, and true once it passes, before the
     * password is checked.
     */
    public final MutableLiveData<Boolean> emailValid = new MutableLiveData<>();
    public final MutableLiveData<LoginResponseItem> loginResult = new MutableLiveData<>();


    public LoginViewModel() {
        AppComponent appComponent = (AppComponent) MyApplication.Companion.getInstance().getComponent();
        context = appComponent.context.get();

        networkManager = appComponent.apiRepository.get();
        prefs = appComponent.settings.get();
        vpnLocationHelper = appComponent.locationRepository.get();
        accountHelper = appComponent.accountRepository.get();
    }


    public final void login(String username, String password) {

        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");

        Pattern pattern = Patterns.EMAIL_ADDRESS;
        // matches() requires the whole untrimmed username to fit the email pattern, so a value
        // with no @ sign sets emailValid false and no request is sent.
        if (!pattern.matcher(username).matches()) {
            emailValid.setValue(Boolean.FALSE);
            return;
        }

        emailValid.setValue(Boolean.TRUE);

        // isBlank is true for empty or whitespace-only text, so a password of three spaces shows
        // the empty-password message instead of being sent.
        if (StringsKt.isBlank(password)) {
            errorMessage.setValue(getContext().getString(R.string.login_error_empty_password));
            return;
        }

        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        ApiRepository mNetworkManager = networkManager;

        String trimmedUsername = StringsKt.trim((CharSequence) username).toString();
        String trimmedPassword = StringsKt.trim((CharSequence) password).toString();
        Context context = getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        // Stays null if reading the Android ID throws, and the request is then built with a null
        // device id.
        String androidId = null;

        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Throwable ignored) {
        }

        final LoginRequestItem loginRequestItem = new LoginRequestItem(trimmedUsername, trimmedPassword, androidId);
        Intrinsics.checkNotNullParameter(loginRequestItem, "loginRequest");
        io.reactivex.Observable<LoginResponseItem> loginRequest = mNetworkManager.apiService.login(Intrinsics.stringPlus(MyApplication.Companion.getBaseUrl(), "v1/authenticate"), loginRequestItem).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(loginRequest,
                "apiService.login(\"${MyApplication.getBaseUrl()}v1/authenticate\", loginRequest)\n" +
                        "            .subscribeOn(Schedulers.io())\n" +
                        "            .observeOn(AndroidSchedulers.mainThread())");
        // LoadingStartConsumer runs when the subscription starts, before the call completes. The
        // disposable is kept so the call is disposed along with the view model's other work.
        disposables.add(loginRequest.doOnSubscribe(new LoadingStartConsumer(this)).subscribe(new LoginSuccessConsumer(this), new LoginErrorConsumer(this)));
    }

    public final Context getContext() {

        Context context = this.context;
        if (context != null) {
            return context;
        } else {
            // Throws instead of returning null, so callers such as login fail fast if no context
            // was injected.
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }

}
