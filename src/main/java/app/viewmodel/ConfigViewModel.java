package app.viewmodel;

import com.melnetec.vpn.MyApplication;

import app.di.AppComponent;
import app.network.ApiRepository;

import g.r.q_2;

public final class ConfigViewModel extends BaseViewModel {
    public final q_2<Boolean> loading = new q_2<>();
    public String value = "";
    public ApiRepository repository;

    public ConfigViewModel() {
        MyApplication myApplication = MyApplication.Companion.getInstance();
        this.repository = ((AppComponent) myApplication.getComponent()).userRepository.get();
    }
}
