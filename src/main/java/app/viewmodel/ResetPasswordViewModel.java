package app.viewmodel;

import android.content.Context;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.ResetPasswordResponseItem;

import app.di.AppComponent;
import app.network.ApiRepository;

import g.r.q_2;

public final class ResetPasswordViewModel extends BaseViewModel {
    public final q_2<ResetPasswordResponseItem> resetPasswordResult = new q_2<>();
    public Context context;
    public ApiRepository repository;

    public ResetPasswordViewModel() {
        MyApplication myApplication = MyApplication.Companion.getInstance();
        AppComponent appComponent = (AppComponent) myApplication.getComponent();
        this.context = appComponent.context.get();
        this.repository = appComponent.userRepository.get();
    }
}
