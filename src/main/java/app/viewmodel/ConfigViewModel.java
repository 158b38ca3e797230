/*
 * Config view model holding a loading flag, a string value that starts empty, and an API
 * repository taken from the application's AppComponent when constructed.
 */
package app.viewmodel;

import com.melnetec.vpn.MyApplication;

import app.di.AppComponent;
import app.network.ApiRepository;

import androidx.lifecycle.MutableLiveData;

public final class ConfigViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public String value = "";
    public ApiRepository repository;

    public ConfigViewModel() {
        MyApplication myApplication = MyApplication.Companion.getInstance();
        this.repository = ((AppComponent) myApplication.getComponent()).apiRepository.get();
    }
}
