/*
 * Runs a password-reset screen. onCreate gets an activity-scoped ResetPasswordViewModel and
 * observes its loading state, error message and reset result. It hides the title inside the login
 * input field and wires the close area and the reset button to listeners that receive this
 * activity. getController exposes the view model as an ActivityResultHandler. createIntent picks
 * the phone or tablet version of the screen from the device_type resource.
 */
package com.melnetec.vpn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.tablet.ResetPasswordTabletActivity;
import com.melnetec.vpn.view.CustomButton;
import com.melnetec.vpn.view.CustomTextView;
import com.melnetec.vpn.view.LoginPassEditText;

import app.ids.ViewIds;
import app.ui.listeners.BaseActivity;
import app.ui.listeners.ResetFinishClickListener;
import app.ui.listeners.ResetPasswordClickListener;
import app.ui.listeners.ResetPasswordLoadingObserver;
import app.ui.listeners.ResetPasswordResultObserver;
import app.ui.listeners.ResetScrollRunnable;
import app.ui.listeners.ResetToastObserver;
import app.viewmodel.ActivityResultHandler;
import app.viewmodel.ResetPasswordViewModel;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

public class ResetPasswordActivity extends BaseActivity {

    public static final int UNSET = 0;
    public static final int sharedState = 0;
    public ResetPasswordViewModel viewModel;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public boolean usesGlobalLayoutListener() {
        return true;
    }

    @Override
    public ActivityResultHandler getController() {
        // Returns null until onCreate has assigned viewModel.
        return viewModel;
    }

    @Override
    public void onLayoutReady() {
        final ScrollView scrollView = findViewById(ViewIds.scrollView);
        scrollView.post(new ResetScrollRunnable(this));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model comes from this activity's ViewModelStore, so state kept in it survives
        // rotation.
        viewModel = (ResetPasswordViewModel) new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ResetPasswordViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory).getValue();
        viewModel.loadingState.observe(this, new ResetPasswordLoadingObserver(this));
        viewModel.errorMessage.observe(this, new ResetToastObserver(this));
        viewModel.resetPasswordResult.observe(this, new ResetPasswordResultObserver(this));
        ((CustomTextView) ((LoginPassEditText) findViewById(ViewIds.loginEditText))
                .findViewById(ViewIds.titleTextView)).setVisibility(View.GONE);

        ((FrameLayout) findViewById(ViewIds.closeLayout)).setOnClickListener(new ResetFinishClickListener(this));
        ((CustomButton) findViewById(ViewIds.resetButton)).setOnClickListener(new ResetPasswordClickListener(this));
    }

    public static final Intent createIntent(final Context context) {
        // Callers should use this factory rather than naming a class, because device_type 0
        // selects the phone activity and any other value selects the tablet one.
        final int deviceType = context.getResources().getInteger(R.integer.device_type);
        final boolean isPhone = (deviceType == 0);
        return new Intent(context, isPhone ?
                ResetPasswordActivity.class :
                ResetPasswordTabletActivity.class);
    }
}
