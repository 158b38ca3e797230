/*
 * Runs a registration screen. onCreate reads an email, token and SKU from the launching intent,
 * gets an activity-scoped PurchaseViewModel and attaches four observers to its LiveData fields. It
 * then builds a terms-and-privacy line with two tappable links and passes the intent values to the
 * register button's click listener. navigateToLogin clears the stored preferences and restarts on
 * the phone or tablet login screen. An OK result from a child activity is passed back to the
 * caller, and the public loadingDialog field, when set, is dismissed in onDestroy.
 */
package com.melnetec.vpn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.activity.tablet.LoginTabletActivity;
import com.melnetec.vpn.view.CustomButton;
import com.melnetec.vpn.view.CustomTextView;

import app.ids.ViewIds;
import app.data.AppPrefs;
import app.di.AppComponent;
import app.ui.listeners.BaseActivity;
import app.ui.listeners.Register2ExistsObserver;
import app.ui.listeners.Register2LoginObserver;
import app.ui.listeners.Register2ToastObserver;
import app.ui.listeners.RegisterLoadingObserver;
import app.ui.listeners.RegisterPasswordClickListener;
import app.ui.listeners.RegisterScrollRunnable;
import app.viewmodel.PurchaseViewModel;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

public class Register2Activity extends BaseActivity {

    public static final int UNSET = 0;
    public static final int sharedState = 0;

    public AlertDialog loadingDialog;
    public AppPrefs prefs;

    public PurchaseViewModel viewModel;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_register2;
    }

    @Override
    public boolean usesGlobalLayoutListener() {
        return true;
    }

    /**
     * Runs after layout, so the scroll view has its size by the time the posted runnable executes
     * on the UI thread.
     */
    @Override
    public void onLayoutReady() {
        final ScrollView scrollView = findViewById(ViewIds.registerScrollView);
        scrollView.post(new RegisterScrollRunnable(this));
    }

    public final void navigateToLogin() {
        // Clearing preferences before the login screen starts means it begins with no saved state
        // from this flow.
        prefs.clear();

        // device_type 0 is a phone, anything else a tablet
        final boolean isPhone = getResources().getInteger(R.integer.device_type) == 0;
        final Intent intent = new Intent(Register2Activity.this,
                isPhone ? LoginActivity.class : LoginTabletActivity.class)
                .putExtra("ARG_IS_FROM_REGISTRATION", false)
                .putExtra("ARG_IS_NEED_CLEAR_ALL", false);
        // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so Back from
        // login cannot return to registration.
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final int statusBarColor = ContextCompat.getColor(this, R.color.bg2Color);
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        final AppComponent appComponent = (AppComponent) MyApplication.Companion.getInstance().getComponent();
        // The settings provider from the application's component is resolved once here and kept in
        // prefs for navigateToLogin.
        prefs = appComponent.settings.get();

        // A missing extra becomes an empty string, so the click listener never receives null for
        // the email, token or SKU.
        final String email = getIntent().getStringExtra("ARG_EMAIL") == null ?
                "" : getIntent().getStringExtra("ARG_EMAIL");
        final String token = getIntent().getStringExtra("ARG_TOKEN") == null ?
                "" : getIntent().getStringExtra("ARG_TOKEN");
        final String sku = getIntent().getStringExtra("ARG_SKU") == null ?
                "" : getIntent().getStringExtra("ARG_SKU");

        // Scoped to this activity's ViewModelStore, so the same instance survives configuration
        // changes until the activity finishes.
        viewModel = (PurchaseViewModel) new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PurchaseViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory).getValue();
        // Observing with this activity as owner ties each observer to its lifecycle, so none is
        // called after the activity is destroyed.
        viewModel.loadingState.observe(this, new RegisterLoadingObserver(this));
        viewModel.errorMessage.observe(this, new Register2ToastObserver(this));
        viewModel.loading.observe(this, new Register2LoginObserver(this));
        viewModel.completed.observe(this, new Register2ExistsObserver(this));

        final int textColor = ContextCompat.getColor(this, R.color.colorPrimary);
        final SpannableString spanString = new SpannableString(getString(R.string.register_terms_and_privacy));
        // The offsets 40 to 56 and 61 to 75 are fixed character positions in the
        // register_terms_and_privacy text. If that string or a translation changes length, the
        // links cover the wrong characters, or setSpan throws when an end passes the text length.
        spanString.setSpan(new URLSpan(getString(R.string.url_terms)) {
            @Override
            public void updateDrawState(final TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Overrides the link color set by the default drawing with colorPrimary.
                textPaint.setColor(textColor);
            }
        }, 40, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanString.setSpan(new URLSpan(getString(R.string.url_privacy)) {
            @Override
            public void updateDrawState(final TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(textColor);
            }
        }, 61, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((CustomTextView) findViewById(ViewIds.termsPrivacyTextView)).setText(spanString);
        ((CustomTextView) findViewById(ViewIds.termsPrivacyTextView)).setMovementMethod(new LinkMovementMethod());

        ((CustomButton) findViewById(ViewIds.registerButton)).setOnClickListener(
                new RegisterPasswordClickListener(this, token, sku, email));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK leaves this screen open. OK is forwarded to this
        // activity's own caller before it finishes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps a still-showing dialog from outliving its
        // window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        super.onDestroy();
    }
}
