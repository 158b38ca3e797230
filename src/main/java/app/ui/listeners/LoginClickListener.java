package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melnetec.vpn.activity.LoginActivity;
import com.melnetec.vpn.view.LoginPassEditText;

import app.ids.ViewIds;

// Sign-in button of the login screen: hides the keyboard and logs in with the entered email and password
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        String email = ((LoginPassEditText) activity.findViewById(ViewIds.loginEditText)).getText();
        String password = ((LoginPassEditText) activity.findViewById(ViewIds.passEditText)).getText();
        activity.mLoginViewModel.login(email, password);
    }
}
