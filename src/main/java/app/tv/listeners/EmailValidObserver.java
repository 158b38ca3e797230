/*
 * Shows a long toast with the invalid-email message on the login activity when the observed
 * Boolean is false. A true value does nothing, and a null value throws NullPointerException on
 * unboxing.
 */
package app.tv.listeners;

import android.widget.Toast;

import com.melnetec.v2.R;
import com.melnetec.vpn.tv.activity.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EmailValidObserver implements androidx.lifecycle.Observer {
    public final LoginActivity activity;

    public EmailValidObserver(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object value) {
        LoginActivity loginActivity = this.activity;
        Boolean bool = (Boolean) value;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        if (!bool.booleanValue()) {
            Toast.makeText(loginActivity, R.string.email_invalid, 1).show();
        }
    }
}
