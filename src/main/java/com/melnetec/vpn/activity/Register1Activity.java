/*
 * Runs the first registration step: it collects the email through a PurchaseViewModel and shows
 * the terms and privacy links. onCreate tints the status bar, reads whether the user came from
 * login and defaults the result to cancelled. It then subscribes observer classes to the view
 * model's loadingState, errorMessage and loading values, and wires the log-in and next buttons.
 * After layout, a runnable is posted to the scroll view. A RESULT_OK from a later step is passed
 * back, and this screen closes.
 */
package com.melnetec.vpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.view.CustomButton;
import com.melnetec.vpn.view.CustomTextView;

import app.ids.ViewIds;
import app.ui.listeners.BaseActivity;
import app.ui.listeners.RegisterWaitingObserver;
import app.ui.listeners.RegisterNavigationObserver;
import app.ui.listeners.RegisterEmailClickListener;
import app.ui.listeners.Register1ToastObserver;
import app.ui.listeners.Register1ScrollRunnable;
import app.ui.listeners.Register1LoginClickListener;
import app.di.AppComponent;
import app.viewmodel.PurchaseViewModel;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public class Register1Activity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public boolean isFromLogin = true;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int statusBarColor = ContextCompat.getColor(this, R.color.bg2Color);
        Intrinsics.checkNotNullParameter(this, "activity");
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(statusBarColor);

        // Fails fast with a NullPointerException if the application component is missing; the
        // returned value itself is not kept.
        Objects.requireNonNull((AppComponent) MyApplication.Companion.getInstance().getComponent());
        // Defaults to true when the intent carries no ARG_IS_FROM_LOGIN.
        this.isFromLogin = getIntent().getBooleanExtra("ARG_IS_FROM_LOGIN", true);
        setResult(0);

        // Scoped to this activity's ViewModelStore, so the same PurchaseViewModel comes back after
        // a configuration change. That one instance is shared with the navigation observer and the
        // next-button listener.
        PurchaseViewModel purchaseViewModel = (PurchaseViewModel) new ViewModelLazy(Reflection.getOrCreateKotlinClass(PurchaseViewModel.class),
                new Function0() {
                    @Override
                    public final ViewModelStore invoke() {
                        ViewModelStore viewModelStore = getViewModelStore();
                        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "viewModelStore");
                        return viewModelStore;
                    }
                },
                new Function0() {
                    @Override
                    public final ViewModelProvider.Factory invoke() {
                        ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
                        Intrinsics.checkExpressionValueIsNotNull(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                        return defaultViewModelProviderFactory;
                    }
                })
                .getValue();
        purchaseViewModel.loadingState.observe(this, new RegisterWaitingObserver(this));
        purchaseViewModel.errorMessage.observe(this, new Register1ToastObserver(this));
        purchaseViewModel.loading.observe(this, new RegisterNavigationObserver(this, purchaseViewModel));
        ((FrameLayout) findViewById(ViewIds.logInLayout)).setOnClickListener(new Register1LoginClickListener(this));
        ((CustomButton) findViewById(ViewIds.nextButton)).setOnClickListener(new RegisterEmailClickListener(this,purchaseViewModel));
        // Both links are drawn in the primary color instead of the default link color.
        int color = ContextCompat.getColor(this, R.color.colorPrimary);

        //Terms Url
        SpannableString string = new SpannableString(getString(R.string.register_terms_and_privacy));
        String termsUrl = getString(R.string.url_terms);
        // Characters 40 to 55 become the terms link and 61 to 74 the privacy link; end offsets are
        // exclusive, and 33 is SPAN_EXCLUSIVE_EXCLUSIVE. Both ranges depend on the wording of
        // register_terms_and_privacy, so editing or translating that string means moving these
        // offsets. An end beyond the text length makes setSpan throw.
        string.setSpan(new TermsUrlSpan(color, termsUrl), 40, 56, 33);
        //Privacy Policy Url
        String urlPrivacy = getString(R.string.url_privacy);
        string.setSpan(new PrivacyUrlSpan(color, urlPrivacy), 61, 75, 33);

        ((CustomTextView) findViewById(ViewIds.termsPrivacyTextView)).setText(string);
        ((CustomTextView) findViewById(ViewIds.termsPrivacyTextView)).setMovementMethod(new LinkMovementMethod());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_register1;
    }

    @Override
    public boolean usesGlobalLayoutListener() {
        return true;
    }

    @Override
    public void onLayoutReady() {
         ((ScrollView) findViewById(ViewIds.registerScrollView)).post(new Register1ScrollRunnable(this));
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) is handled: it sets this activity's own result to OK and finishes,
        // so the caller sees the success too.
        switch (resultCode) {
            case -1: {
                setResult(-1);
                finish();
            }
        }
    }
}
