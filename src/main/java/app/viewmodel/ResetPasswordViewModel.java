/*
 * Reset-password view model that takes its context and API repository from the application's
 * AppComponent at construction and publishes the reset response through resetPasswordResult
 * LiveData for observers.
 */
package app.viewmodel;

import android.content.Context;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.ResetPasswordResponseItem;

import app.di.AppComponent;
import app.network.ApiRepository;

import androidx.lifecycle.MutableLiveData;

public final class ResetPasswordViewModel extends BaseViewModel {
    public final MutableLiveData<ResetPasswordResponseItem> resetPasswordResult = new MutableLiveData<>();
    public Context context;
    public ApiRepository repository;

    public ResetPasswordViewModel() {
        MyApplication myApplication = MyApplication.Companion.getInstance();
        // The cast assumes MyApplication's component is an AppComponent; otherwise construction
        // fails with ClassCastException.
        AppComponent appComponent = (AppComponent) myApplication.getComponent();
        this.context = appComponent.context.get();
        this.repository = appComponent.apiRepository.get();
    }
}
