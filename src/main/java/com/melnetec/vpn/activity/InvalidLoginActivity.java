/*
 * Shows a dialog-style screen after a failed login and tints the status bar to the dialog
 * background. Taps on the background, the close area and the try-again button each go to their own
 * listener class. A link inside the reset-password text opens the password reset screen and closes
 * this one. Pausing applies a fade transition.
 */
package com.melnetec.vpn.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.melnetec.v2.R;
import com.melnetec.vpn.view.CustomButton;
import com.melnetec.vpn.view.CustomTextView;

import app.ids.ViewIds;
import app.ui.listeners.InvalidLoginCloseClickListener;
import app.ui.listeners.InvalidLoginDismissClickListener;
import app.ui.listeners.InvalidLoginCloseListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public class InvalidLoginActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public static final int sharedState = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int statusBarColor = ContextCompat.getColor(this, R.color.dialogBgColor);
        Intrinsics.checkNotNullParameter(this, "activity");
        Window window = getWindow();
        // Integer.MIN_VALUE is the window flag that lets the app draw the system bar backgrounds;
        // without it, setStatusBarColor has no visible effect.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(statusBarColor);

        setContentView(R.layout.activity_invalid_login);
        ((FrameLayout) findViewById(ViewIds.backgroundLayout)).setOnClickListener(new InvalidLoginCloseListener(this));
        ((FrameLayout) findViewById(ViewIds.closeLayout)).setOnClickListener(new InvalidLoginCloseClickListener(this));
        ((CustomButton) findViewById(ViewIds.tryAgainButton)).setOnClickListener(new InvalidLoginDismissClickListener(this));

        // Only characters 3 to 16 of the localized text become the link: the end index 17 is
        // exclusive, and 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not
        // absorbed. The offsets assume the resource's wording, so an edited or translated string
        // must keep the link text at those positions.
        SpannableString string = new SpannableString(getString(R.string.login_reset_password));
        string.setSpan(new URLSpan("") {
            @Override
            public void onClick(View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                startActivity(ResetPasswordActivity.createIntent(InvalidLoginActivity.this));
                finish();
            }
        }, 3, 17, 33);
        ((CustomTextView) findViewById(ViewIds.resetPasswordTextView)).setText(string);
        ((CustomTextView) findViewById(ViewIds.resetPasswordTextView)).setMovementMethod(new LinkMovementMethod());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Applies the fade animations to the transition away from this screen each time it pauses.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
