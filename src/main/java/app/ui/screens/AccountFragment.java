/*
 * Renders the account screen from a DeprovisionViewModel taken from the host activity's scope.
 * onViewCreated resolves that view model and wires the back, logout and sign-in controls. It draws
 * the current state once through refreshAccountStatus, then observes the view model's LiveData
 * fields: account changes go to AccountObserver, a deprovision event to LogoutObserver, loading
 * state to the waiting overlay and error text to toasts. setVisible asks the account helper to
 * fetch the account again. All view updates go through getView(), so they must run only while the
 * fragment's view exists.
 */
package app.ui.screens;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;

import app.data.AppPrefs;
import e.a.a.o.banner.BannerTextKt;
import app.di.AppComponent;
import app.viewmodel.RefreshAccountLambda;
import app.viewmodel.DeprovisionViewModel;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.activity.SelectPlanActivity;
import com.melnetec.vpn.model.response.AccountResponseItem;
import com.melnetec.vpn.view.CustomTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class AccountFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Shared through the activity's ViewModelStore. It stays null when onViewCreated runs without
     * an attached activity, which is why most uses check it first.
     */
    public DeprovisionViewModel viewModel;
    /**
     * Settings object from the app's DI component, set in onCreate before any view exists.
     * LogoutObserver clears it when the deprovision event fires.
     */
    public AppPrefs mPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPrefs = ((AppComponent) MyApplication.Companion.getInstance()
                .getComponent()).settings.get();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account;
    }

    /**
     * Does nothing until the view model holds an account value. It first resets to the active
     * layout, with the date shown and the expiring and expired panels hidden. The helper's
     * periodIndex then picks what to reveal: 0 shows status text and plan, 1 the expiring banner,
     * 2 the grace period and 3 the expired banner. Any other index leaves the reset state in
     * place.
     */
    public void refreshAccountStatus() {
        final AccountResponseItem account = viewModel == null || viewModel.accountLiveData == null
                ? null
                : viewModel.accountLiveData.getValue();

        if (account == null) {
            return;
        }

        ((LinearLayout) getView().findViewById(R.id.activeLayout)).setVisibility(View.VISIBLE);
        ((CustomTextView) getView().findViewById(R.id.expiredDateTextView)).setVisibility(View.VISIBLE);

        ((LinearLayout) getView().findViewById(R.id.expiringLayout)).setVisibility(View.GONE);
        ((LinearLayout) getView().findViewById(R.id.expiredLayout)).setVisibility(View.GONE);
        ((LinearLayout) getView().findViewById(R.id.expiredStatusLayout)).setVisibility(View.GONE);

        // An account whose data is null stops here, after the reset, so the active layout stays up
        // with no email or plan text filled in.
        if (viewModel == null
                || viewModel.accountLiveData == null || viewModel.accountLiveData.getValue() == null
                || viewModel.accountLiveData.getValue().getData() == null) {
            return;
        }

        ((CustomTextView) getView().findViewById(R.id.emailTextView))
                .setText(viewModel.accountLiveData.getValue().getData().getEmail());

        final int periodIndex = viewModel == null ? 0 : viewModel.getAccountHelper().periodIndex;

        // Example: periodIndex 1 with a trial account sets the expiring banner and the free-trial
        // text with the trial day count, hides the date and reveals expiringLayout.
        switch (periodIndex) {

            case 0:
                if (viewModel.getAccountHelper() != null) {
                    ((CustomTextView) getView().findViewById(R.id.expiredDateTextView)).setText(viewModel.getAccountHelper().getStatusText(requireContext()));
                }

                // Trial accounts show the trial-days string, and other accounts show the helper's
                // plan label.
                if (viewModel.getAccountHelper().isTrial()) {
                    ((CustomTextView) getView().findViewById(R.id.activePlanTextView)).setText(getString(R.string.account_free_trial,
                            account.getData().getTrialDays()));
                } else {
                    showOneMonthPlan();
                }
                break;
            case 1:
                // expiring soon
                showExpiringMessage(false);
                if (viewModel.getAccountHelper().isTrial()) {
                    ((CustomTextView) getView().findViewById(R.id.activePlanTextView)).setText(getString(R.string.account_free_trial,
                            account.getData().getTrialDays()));
                } else {
                    showOneMonthPlan();
                }

                ((CustomTextView) getView().findViewById(R.id.expiredDateTextView)).setVisibility(View.GONE);

                ((LinearLayout) getView().findViewById(R.id.expiringLayout)).setVisibility(View.VISIBLE);
                break;
            // Builds the expired banner with SelectPlanAction as its link action.
            // LinkMovementMethod is what lets the banner's link spans receive taps. The active
            // layout is then swapped for both expired layouts.
            case 3:
                // expired
                ((CustomTextView) getView().findViewById(R.id.expiredMessageTextView)).setText(
                        BannerTextKt.INSTANCE.buildExpiredBanner(true, requireContext(), viewModel == null ? null : viewModel.getAccountHelper(),
                                new SelectPlanAction(this)));

                ((CustomTextView) getView().findViewById(R.id.expiredMessageTextView)).setMovementMethod(new LinkMovementMethod());
                ((CustomTextView) getView().findViewById(R.id.expiredDateTextView)).setVisibility(View.GONE);

                ((LinearLayout) getView().findViewById(R.id.activeLayout)).setVisibility(View.GONE);

                ((LinearLayout) getView().findViewById(R.id.expiredLayout)).setVisibility(View.VISIBLE);
                ((LinearLayout) getView().findViewById(R.id.expiredStatusLayout)).setVisibility(View.VISIBLE);
                break;
            // Shows the grace-days text in place of a plan name and passes true as hasGracePeriod
            // to the banner builder.
            case 2:
                // grace period
                showExpiringMessage(true);
                ((CustomTextView) getView().findViewById(R.id.activePlanTextView)).setText(getString(R.string.account_grace_period,
                        account.getData().getGracePeriodDays()));
                ((CustomTextView) getView().findViewById(R.id.expiredDateTextView)).setVisibility(View.GONE);

                ((LinearLayout) getView().findViewById(R.id.expiringLayout)).setVisibility(View.VISIBLE);
                break;
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = getActivity();
        // ViewModelLazy is given the activity's store and default factory, so the view model is
        // scoped to the activity and shared with its other fragments. With no activity it stays
        // null, and every observer registration below is skipped.
        viewModel = activity == null ? null : (DeprovisionViewModel) new ViewModelLazy(Reflection.getOrCreateKotlinClass(DeprovisionViewModel.class), new ViewModelStoreProvider(activity), new FactoryProvider(activity)).getValue();
        ((CustomTextView) getView().findViewById(R.id.titleTextView)).setText(R.string.account_title);

        // A device_type integer resource equal to 1 hides the back row. Any other value makes the
        // row a click target that exits.
        final boolean isTablet = getAppContext().getResources().getInteger(R.integer.device_type) == 1;
        if (isTablet) {
            getView().findViewById(R.id.backLayout).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.backLayout).setOnClickListener(new ExitClickListener(this));
        }
        getView().findViewById(R.id.logoutLayout).setOnClickListener(new LogoutClickListener(this));
        // The string test here decides whether the other-devices text and sign-in card are hidden,
        // or shown with the card wired to ScanQrClickListener.
        if ("release".contains("amazon")) {
            getView().findViewById(R.id.tvOtherDevices).setVisibility(View.GONE);
            getView().findViewById(R.id.tvSignInCardView).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.tvOtherDevices).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.tvSignInCardView).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.tvSignInCardView).setOnClickListener(new ScanQrClickListener(this));
        }

        // Rendering before observing fills the screen from any value the view model already holds.
        // The observers below are bound to the view lifecycle, so they detach when the view is
        // destroyed.
        refreshAccountStatus();

        if (viewModel != null && viewModel.deprovisioned != null) {
            viewModel.deprovisioned.observe(getViewLifecycleOwner(), new LogoutObserver(this));
        }

        if (viewModel != null && viewModel.accountLiveData != null) {
            viewModel.accountLiveData.observe(getViewLifecycleOwner(), new AccountObserver(this));
        }

        final FrameLayout waitingLayout = getView().findViewById(R.id.waitingLayout);

        // The loading value is passed straight to setVisibility, so loadingState has to hold a
        // View visibility constant. A null value, or no view model, hides the overlay.
        waitingLayout.setVisibility(viewModel == null || viewModel.loadingState == null || viewModel.loadingState.getValue() == null ? View.GONE : viewModel.loadingState.getValue());
        if (viewModel != null && viewModel.loadingState != null) {
            viewModel.loadingState.observe(getViewLifecycleOwner(), new WaitingObserver(this));
        }

        if (viewModel != null && viewModel.errorMessage != null) {
            viewModel.errorMessage.observe(getViewLifecycleOwner(), new ToastObserver(this));
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // The visible flag is ignored: every call with a view model present triggers a fetch that
        // passes a RefreshAccountLambda bound to the view model.
        if (viewModel != null) {
            viewModel.getAccountHelper().fetchAccount(new RefreshAccountLambda(viewModel));
        }
    }

    /**
     * Uses the one-month label when there is no view model, and otherwise the helper's plan label
     * resource.
     */
    public void showOneMonthPlan() {
        ((CustomTextView) getView().findViewById(R.id.activePlanTextView)).setText(viewModel == null ?
                R.string.account_one_month : viewModel.getAccountHelper().getPlanLabelRes());
    }

    /**
     * The banner's link action opens SelectPlanActivity from the current activity and is skipped
     * when the fragment is detached. The movement method lets the link spans respond to taps.
     */
    public void showExpiringMessage(boolean hasGracePeriod) {
        ((CustomTextView) getView().findViewById(R.id.expiringMessageTextView)).setText(
                BannerTextKt.INSTANCE.buildExpiringBanner(true, viewModel == null ?
                        null : viewModel.getAccountHelper(), hasGracePeriod, requireContext(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        final Activity activity = getActivity();
                        if (activity != null) {
                            activity.startActivity(SelectPlanActivity.createIntent(activity, "", true));
                        }
                        return Unit.INSTANCE;
                    }

                }));

        ((CustomTextView) getView().findViewById(R.id.expiringMessageTextView)).setMovementMethod(new LinkMovementMethod());
    }
}
