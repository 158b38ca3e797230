package app.ui.listeners;

import android.app.Activity;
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

    /** Takes the focus from the focused field and hides the keyboard (the account screens' buttons). */
    public static void hideKeyboard(Activity activity) {
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    @Override
    public final void onClick(View view) {
        hideKeyboard(activity);
        String email = ((LoginPassEditText) activity.findViewById(ViewIds.loginEditText)).getText();
        String password = ((LoginPassEditText) activity.findViewById(ViewIds.passEditText)).getText();
        activity.mLoginViewModel.login(email, password);
    }
}
