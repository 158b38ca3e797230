/*
 * Drives the phone login screen through a LoginViewModel. onCreate subscribes observer classes to
 * its loading, email-validity, error, result and enabled states, and wires the sign-in and close
 * controls. Once login is enabled, the activity moves on to plan selection, choosing the phone or
 * tablet screen by the device_type resource. A RESULT_OK from a child screen closes this activity
 * with RESULT_OK as well. The nested Companion builds the intent that opens this screen, or its
 * tablet counterpart, carrying the two flags that onCreate reads.
 */
package com.melnetec.vpn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.activity.tablet.LoginTabletActivity;
import com.melnetec.vpn.activity.tablet.SelectPlanTabletActivity;
import com.melnetec.vpn.view.CustomButton;
import com.melnetec.vpn.vpn.StopVpnActivity;

import app.ids.ViewIds;
import app.ui.listeners.LoginSuccessObserver;
import app.ui.listeners.LoginPassObserver;
import app.ui.listeners.LoginErrorObserver;
import app.ui.listeners.BaseActivity;
import app.ui.listeners.LoginRegisterClickListener;
import app.ui.listeners.LoginClickListener;
import app.ui.listeners.LoginNavigateObserver;
import app.ui.listeners.LoginLoadingObserver;
import app.di.AppComponent;
import app.viewmodel.ActivityResultHandler;
import app.viewmodel.LoginViewModel;
import app.data.AppPrefs;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public class LoginActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);
    public AppPrefs prefs;
    /**
     * Assigned in onCreate; getController hands it to the base class and throws if read earlier.
     */
    public LoginViewModel mLoginViewModel;
    /**
     * Defaults to true, matching the fallback used when the intent lacks ARG_IS_FROM_REGISTRATION.
     */
    public boolean mIsFromRegistration = true;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = ((AppComponent) MyApplication.Companion.getInstance().getComponent()).settings.get();

        // The lazy delegate is resolved at once with getValue. Because it uses this activity's
        // ViewModelStore, a recreated activity gets the same LoginViewModel back instead of a
        // fresh one.
        LoginViewModel loginViewModel = (LoginViewModel) new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoginViewModel.class),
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
                }).getValue();
        this.mLoginViewModel = loginViewModel;
        // The observers are bound to this activity's lifecycle, so they receive updates only while
        // it is started and are removed on destroy.
        loginViewModel.loadingState.observe(this, new LoginLoadingObserver(this));
        loginViewModel.emailValid.observe(this, new LoginPassObserver(this));
        loginViewModel.errorMessage.observe(this, new LoginErrorObserver(this));
        loginViewModel.loginResult.observe(this, new LoginSuccessObserver(this));

        this.mIsFromRegistration = getIntent().getBooleanExtra("ARG_IS_FROM_REGISTRATION", true);
        String key1 = "ARG_IS_NEED_CLEAR_ALL";
        // When ARG_IS_NEED_CLEAR_ALL is true, StopVpnActivity is started, and the rest of the
        // login setup still continues.
        if (getIntent().getBooleanExtra(key1, false))
            startActivity(new Intent(this, StopVpnActivity.class));

        Bundle extras = getIntent().getExtras();
        if (extras != null) extras.clear();
        // The result defaults to RESULT_CANCELED (0) until a successful child flow replaces it
        // with RESULT_OK (-1) in onActivityResult.
        setResult(0);

        ((CustomButton) findViewById(ViewIds.signInButton)).setOnClickListener(new LoginClickListener(this));
        // Uses the same fixed "release"/"amazon" test as the trial screen: on a match the close
        // area is set to GONE; otherwise it gets the register listener.
        if (StringsKt.contains("release", "amazon", false))
            ((FrameLayout) findViewById(ViewIds.closeLayout)).setVisibility(8);
        else
            ((FrameLayout) findViewById(ViewIds.closeLayout)).setOnClickListener(new LoginRegisterClickListener(this));


        // If loginEnabled already holds TRUE, navigation happens immediately; otherwise the
        // observer waits for a later value. Null and false both take the observe path, since
        // areEqual with TRUE is false for them.
        if (Intrinsics.areEqual(this.mLoginViewModel.loginEnabled.getValue(), Boolean.TRUE))
            navigateToSelectPlan();
        else this.mLoginViewModel.loginEnabled.observe(this, new LoginNavigateObserver(this));
    }


    /**
     * Opens plan selection with an empty email and restore mode off, then finishes so Back from
     * the plan screen does not reopen login.
     */
    public final void navigateToSelectPlan() {
        Context context = this;
        Intrinsics.checkNotNullParameter(context, "context");
        Context context2 = this;
        Intrinsics.checkNotNullParameter(context2, "context");
        String str = "";
        Intrinsics.checkNotNullParameter(str, "email");
        Context context3 = this;
        Intrinsics.checkNotNullParameter(context3, "context");
        Intrinsics.checkNotNullParameter(str, "email");
        Context context4 = this;
        Intrinsics.checkNotNullParameter(context4, "context");
        Intrinsics.checkNotNullParameter(context4, "context");
        Class cls;
        // A device_type of 0 selects the phone screen; any other value selects the tablet screen.
        if (getResources().getInteger(R.integer.device_type) == 0) {
            cls = SelectPlanActivity.class;
        } else {
            cls = SelectPlanTabletActivity.class;
        }
        Intent intent = new Intent(this, cls).putExtra("ARG_EMAIL", str).putExtra("ARG_RESTORE_MODE", 
                        false);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(\n                context, if (Utils.isPhone(context)) SelectPlanActivity::class.java else\n                    SelectPlanTabletActivity::class.java\n            )\n                .putExtra(ARG_EMAIL, email)\n                .putExtra(ARG_RESTORE_MODE, isRestoreMode)");
        startActivity(intent);
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored, which leaves login open with its RESULT_CANCELED default.
        switch (resultCode) {
            case RESULT_OK: {
                setResult(-1);
                finish();
                break;
            }
        }
    }

    @Override
    public ActivityResultHandler getController() {
        LoginViewModel loginViewModel = this.mLoginViewModel;
        if (loginViewModel != null) {
            return loginViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mLoginViewModel");
        throw null;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }


        /**
         * Picks LoginActivity when device_type is 0 and LoginTabletActivity otherwise, storing
         * both flags under the keys onCreate reads. Example: createIntent(ctx, false, true) on a
         * phone opens LoginActivity with mIsFromRegistration false, and StopVpnActivity is started
         * during its onCreate.
         */
        public final Intent createIntent(Context context, boolean isFromRegistration, boolean isNeedClearAll) {
            Intrinsics.checkNotNullParameter(context, "context");
            Context context2 = context;
            Intrinsics.checkNotNullParameter(context2, "context");
            Intrinsics.checkNotNullParameter(context2, "context");
            Class activityClass = null;
            if (context2.getResources().getInteger(R.integer.device_type) == 0) {
                activityClass = LoginActivity.class;
            } else activityClass = LoginTabletActivity.class;

            Intent intent = new Intent(context2, activityClass)
                    .putExtra("ARG_IS_FROM_REGISTRATION", isFromRegistration)
                    .putExtra("ARG_IS_NEED_CLEAR_ALL", isNeedClearAll);
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(context,\n                    if (Utils.isPhone(context)) LoginActivity::class.java else\n                        LoginTabletActivity::class.java)\n                    .putExtra(ARG_IS_FROM_REGISTRATION, isFromRegistration)\n                    .putExtra(ARG_IS_NEED_CLEAR_ALL, isNeedClearAll)");
            return intent;
        }
    }
}
