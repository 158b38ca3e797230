/*
 * On click, hides the keyboard, reads the trimmed email and posts it to the reset endpoint through
 * the view model's repository. The view model owns the subscription and its progress, success and
 * error handling.
 */
package app.ui.listeners;

import android.view.View;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.activity.ResetPasswordActivity;
import com.melnetec.vpn.model.request.ResetPasswordRequestItem;
import com.melnetec.vpn.view.LoginPassEditText;

import app.ids.ViewIds;
import app.viewmodel.ResetPasswordErrorConsumer;
import app.viewmodel.ResetPasswordSuccessConsumer;
import app.viewmodel.ResetPasswordViewModel;
import app.viewmodel.ShowResetProgressOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

// Reset button: asks the server to send a password reset mail to the entered address
public final class ResetPasswordClickListener implements View.OnClickListener {
    public final ResetPasswordActivity activity;

    public ResetPasswordClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginClickListener.hideKeyboard(activity);
        LoginPassEditText emailEditText = activity.findViewById(ViewIds.loginEditText);
        // The address is trimmed but not checked further, so an empty field is sent as an empty
        // address.
        String email = emailEditText.getText().trim();
        ResetPasswordViewModel viewModel = activity.viewModel;
        // the reset path is not named anywhere in the app; v1/ like the other account calls
        viewModel.disposables.add(viewModel.repository.apiService
                .resetPassword(MyApplication.Companion.getBaseUrl() + "v1/reset-password", new ResetPasswordRequestItem(email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowResetProgressOnSubscribe(viewModel))
                .subscribe(new ResetPasswordSuccessConsumer(viewModel), new ResetPasswordErrorConsumer(viewModel)));
    }
}
