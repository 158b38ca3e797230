/*
 * Subscription screen that ties its views to one BillingViewModel. onCreate reads the email and
 * the return mode from the intent. It then attaches observers for loading, prices, success,
 * purchase and the flag live data, and hands the radio buttons, both plan layouts, subscribe and
 * close to the listener classes. Prices reach showSkuDetails, which fills both price texts and
 * reruns the listener of the checked plan. logoutAndOpenLogin clears the preferences and restarts
 * the task at the login screen.
 */
package com.melnetec.vpn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.SkuDetails;
import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.activity.tablet.SelectPlanTabletActivity;

import java.util.List;

import app.data.AppPrefs;
import app.di.AppComponent;
import app.ids.ViewIds;
import app.ui.listeners.BaseActivity;
import app.ui.listeners.PlansObserver;
import app.ui.listeners.PurchaseCompleteObserver;
import app.ui.listeners.SelectPlanCheckedListener;
import app.ui.listeners.SelectPlanExistsObserver;
import app.ui.listeners.SelectPlanFinishClickListener;
import app.ui.listeners.SelectPlanMonthlyClickListener;
import app.ui.listeners.SelectPlanPurchaseObserver;
import app.ui.listeners.SelectPlanSubscribeListener;
import app.ui.listeners.SelectPlanWaitingObserver;
import app.ui.listeners.SelectPlanYearlyCheckedListener;
import app.ui.listeners.YearlyRadioClickListener;
import app.viewmodel.ActivityResultHandler;
import app.viewmodel.BillingViewModel;

// Subscription plan picker: monthly (1_month) or yearly (12_months_v3) Play subscription
public class SelectPlanActivity extends BaseActivity {
    public static final int DEFAULT_RESULT_CODE = 1;

    public AppPrefs mPrefs;
    /**
     * Set in onCreate to the same instance as mSelectPlanViewModel. getController returns it as
     * the ActivityResultHandler.
     */
    public BillingViewModel planViewModel;
    public BillingViewModel mSelectPlanViewModel;
    public AlertDialog mDialog;
    // opened from inside the app: after a purchase just return to the caller
    public boolean mIsForResult;

    /**
     * Picks the screen by the device_type integer resource: 0 gives this class, and any other
     * value gives SelectPlanTabletActivity. isForResult travels as ARG_RESTORE_MODE, which
     * onCreate reads back into mIsForResult.
     */
    public static Intent createIntent(Activity activity, String email, boolean isForResult) {
        Class<?> cls = activity.getResources().getInteger(R.integer.device_type) == 0 ? SelectPlanActivity.class : SelectPlanTabletActivity.class;
        return new Intent(activity, cls).putExtra("ARG_EMAIL", email).putExtra("ARG_RESTORE_MODE", isForResult);
    }

    public static Intent newIntent(Activity activity, String email, boolean isForResult) {
        return createIntent(activity, email, isForResult);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_plan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the application's component. logoutAndOpenLogin later clears these
        // preferences.
        mPrefs = ((AppComponent) MyApplication.Companion.getInstance().getComponent()).settings.get();
        mIsForResult = getIntent().getBooleanExtra("ARG_RESTORE_MODE", false);
        String email = getIntent().getStringExtra("ARG_EMAIL");
        // ViewModelProvider keeps one BillingViewModel per activity across configuration changes,
        // so a rotation reuses the state that was already loaded.
        BillingViewModel viewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        planViewModel = viewModel;
        mSelectPlanViewModel = viewModel;
        // Each observer gets this activity both as lifecycle owner and as the target to call back
        // into, so delivery stops when the activity is destroyed.
        viewModel.loadingState.observe(this, new SelectPlanWaitingObserver(this));
        viewModel.skuDetailsLiveData.observe(this, new PlansObserver(this));
        viewModel.successLiveData.observe(this, new SelectPlanPurchaseObserver(this));
        // A missing ARG_EMAIL reaches PurchaseCompleteObserver as an empty string, never as null.
        viewModel.purchaseLiveData.observe(this, new PurchaseCompleteObserver(this, email == null ? "" : email));
        viewModel.flagLiveData.observe(this, new SelectPlanExistsObserver(this));

        AppCompatRadioButton monthly = findViewById(ViewIds.monthlyRadioButton);
        AppCompatRadioButton yearly = findViewById(ViewIds.yearlyRadioButton);
        monthly.setOnCheckedChangeListener(new SelectPlanCheckedListener(this));
        yearly.setOnCheckedChangeListener(new SelectPlanYearlyCheckedListener(this));
        findViewById(ViewIds.monthlyLayout).setOnClickListener(new SelectPlanMonthlyClickListener(this));
        findViewById(ViewIds.yearlyLayout).setOnClickListener(new YearlyRadioClickListener(this));
        findViewById(ViewIds.subscribeButton).setOnClickListener(new SelectPlanSubscribeListener(this));
        findViewById(ViewIds.closeLayout).setOnClickListener(new SelectPlanFinishClickListener(this));
        // Done after the listeners are attached. If the button was not already checked, the yearly
        // listener fires and the yearly plan starts selected.
        yearly.setChecked(true);
    }

    // Shows the Play prices of both plans and refreshes the description of the checked one
    public final void showSkuDetails(List<SkuDetails> plans) {
        // Only the SKUs 1_month and 12_months_v3 are shown, and any other SKU is skipped. A plan
        // missing from the list keeps its previous text.
        for (SkuDetails details : plans) {
            if ("1_month".equals(details.getSku())) {
                ((TextView) findViewById(ViewIds.monthlyTextView)).setText(details.getPrice());
            } else if ("12_months_v3".equals(details.getSku())) {
                ((TextView) findViewById(ViewIds.yearlyTextView)).setText(details.getPrice());
            }
        }
        AppCompatRadioButton yearly = findViewById(ViewIds.yearlyRadioButton);
        // The listener is called directly with isChecked true, because setChecked on a button that
        // is already checked fires no change. This way the description picks up the prices that
        // just arrived.
        if (yearly.isChecked()) {
            new SelectPlanYearlyCheckedListener(this).onCheckedChanged(yearly, true);
        } else {
            new SelectPlanCheckedListener(this).onCheckedChanged(findViewById(ViewIds.monthlyRadioButton), true);
        }
    }

    /**
     * Forgets the dialog, then signs out through logoutAndOpenLogin.
     */
    public final void onDialogCancelled() {
        mDialog = null;
        logoutAndOpenLogin();
    }

    // The Play subscription belongs to another account: sign out and let the user log in with it
    public final void logoutAndOpenLogin() {
        mPrefs.clear();
        // NEW_TASK together with CLEAR_TASK removes every activity of the task, so Back from the
        // login screen cannot return here. finish ends this activity as well.
        startActivity(LoginActivity.Companion.createIntent(this, false, true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public ActivityResultHandler getController() {
        return planViewModel;
    }
}
