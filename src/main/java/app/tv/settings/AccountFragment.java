/*
 * Shows the current account's status on a settings screen and handles sign-out. onViewCreated gets
 * a DeprovisionViewModel scoped to the host activity, fills the screen once through updateStatus,
 * and then observes the view model's account, deprovisioned and error LiveData for as long as the
 * view lives. updateStatus reads the current account value and the account helper's periodIndex to
 * choose which of the active, expiring, expired and expired-status layouts are visible, and what
 * plan label and banner they show. showExpiringMessage and showOneMonthPlan each fill one view for
 * it. onActivityResult finishes sign-out by asking the view model to deprovision when a returning
 * screen reports a sign-out press.
 */
package app.tv.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import app.ids.ViewIds;
import app.data.AccountRepository;
import app.data.AppPrefs;
import e.a.a.o.banner.BannerTextKt;
import app.di.AppComponent;
import app.viewmodel.BaseViewModel;
import app.viewmodel.DeprovisionViewModel;
import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.activity.SelectPlanActivity;
import com.melnetec.vpn.model.response.AccountResponseItem;
import com.melnetec.vpn.view.CustomTextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AccountFragment extends Fragment {
    /**
     * Used as a visibility value, where 0 is View.VISIBLE.
     */
    public static final int DEFAULT_INDEX = 0;
    public AppPrefs appPrefs;
    /**
     * Set in onViewCreated and null until then, or for good when the fragment has no activity;
     * every method here re-checks it before use.
     */
    public DeprovisionViewModel viewModel;

    /**
     * Fills the expiring banner; callers pass the account's in-grace-period flag as z. The account
     * repository is null when there is no view model, and it is handed to buildExpiringBanner as
     * is.
     */
    public final void showExpiringMessage(boolean z) {
        View view = getView();
        TextView textView = (CustomTextView) (view == null ? null : view.findViewById(ViewIds.expiringMessageTextView));
        DeprovisionViewModel deprovisionViewModel = this.viewModel;
        AccountRepository accountRepository = deprovisionViewModel == null ? null : deprovisionViewModel.getAccountHelper();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Opens the plan selection screen from the banner link
        final class ExpiringBannerPlanAction extends Lambda implements Function0 {
            ExpiringBannerPlanAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                Activity activity = AccountFragment.this.getActivity();
                if (activity != null) {
                    // Opens plan selection with an empty string and true, the same arguments the
                    // expired banner action uses.
                    activity.startActivity(SelectPlanActivity.createIntent(activity, "", true));
                }
                return Unit.INSTANCE;
            }
        }
        textView.setText(BannerTextKt.INSTANCE.buildExpiringBanner(true, accountRepository, z, requireContext, new ExpiringBannerPlanAction()));
        // LinkMovementMethod makes the banner's clickable spans react to clicks; without it the
        // link text shows but does nothing.
        View view2 = getView();
        ((CustomTextView) (view2 != null ? view2.findViewById(ViewIds.expiringMessageTextView) : null)).setMovementMethod(new LinkMovementMethod());
    }

    public final void showOneMonthPlan() {
        View view = getView();
        CustomTextView customTextView = (CustomTextView) (view == null ? null : view.findViewById(ViewIds.activePlanTextView));
        DeprovisionViewModel deprovisionViewModel = this.viewModel;
        // Falls back to the fixed one-month string when there is no view model; otherwise the
        // account helper supplies the string resource id.
        customTextView.setText(deprovisionViewModel == null ? R.string.account_one_month : deprovisionViewModel.getAccountHelper().getPlanLabelRes());
    }

    /**
     * Rebuilds the whole status area from the current account value, so it can be called again on
     * every change.
     */
    public final void updateStatus() {
        LiveData accountLiveData;
        DeprovisionViewModel viewModel2 = this.viewModel;
        // Does nothing when there is no view model, no account LiveData or no current value,
        // leaving the views as they were.
        if (((viewModel2 == null || (accountLiveData = viewModel2.accountLiveData) == null) ? null : (AccountResponseItem) accountLiveData.getValue()) != null) {
            // First resets to the base state: the active layout and the date line shown, and the
            // expiring, expired and expired-status layouts hidden (8 is View.GONE). Each branch
            // below changes only what differs from this.
            View view = getView();
            ((LinearLayout) (view == null ? null : view.findViewById(ViewIds.activeLayout))).setVisibility(DEFAULT_INDEX);
            View view2 = getView();
            ((CustomTextView) (view2 == null ? null : view2.findViewById(ViewIds.expiredDateTextView))).setVisibility(DEFAULT_INDEX);
            View view3 = getView();
            ((LinearLayout) (view3 == null ? null : view3.findViewById(ViewIds.expiringLayout))).setVisibility(8);
            View view4 = getView();
            ((LinearLayout) (view4 == null ? null : view4.findViewById(ViewIds.expiredLayout))).setVisibility(8);
            View view5 = getView();
            ((LinearLayout) (view5 == null ? null : view5.findViewById(ViewIds.expiredStatusLayout))).setVisibility(8);
            DeprovisionViewModel viewModel3 = this.viewModel;
            if (viewModel3 != null) {
                LiveData liveData = viewModel3.accountLiveData;
                if (liveData != null) {
                    AccountResponseItem accountResponseItem = (AccountResponseItem) liveData.getValue();
                    // When getData() is null, the reset above stays in place and no text is filled
                    // in.
                    if (accountResponseItem != null && accountResponseItem.getData() != null) {
                        View view6 = getView();
                        ((CustomTextView) (view6 == null ? null : view6.findViewById(ViewIds.emailTextView))).setText(accountResponseItem.getData().getEmail());
                        // periodIndex picks the branch, and it reads as 0 if the view model is
                        // gone.
                        int i = 0;
                        DeprovisionViewModel viewModel4 = this.viewModel;
                        if (viewModel4 != null) {
                            i = viewModel4.getAccountHelper().periodIndex;
                        }
                        // Index 0 reaches the plain active path at the end. Indexes 1, 2 and 3
                        // each return from their own block, and any other value returns with only
                        // the reset and the email applied.
                        if (i != 0) {
                            if (i != 1) {
                                // Index 2, the grace period. For example, with
                                // getGracePeriodDays() = 5 the plan line is account_grace_period
                                // formatted with 5. The active layout stays visible beside the
                                // expired layout, while the date line is hidden.
                                if (i == 2) {
                                    showExpiringMessage(accountResponseItem.getData().getInGracePeriod());
                                    View view7 = getView();
                                    ((CustomTextView) (view7 == null ? null : view7.findViewById(ViewIds.activePlanTextView))).setText(getString(R.string.account_grace_period, new Object[]{Integer.valueOf(accountResponseItem.getData().getGracePeriodDays())}));
                                    View view8 = getView();
                                    ((CustomTextView) (view8 == null ? null : view8.findViewById(ViewIds.expiredDateTextView))).setVisibility(8);
                                    View view9 = getView();
                                    ((LinearLayout) (view9 == null ? null : view9.findViewById(ViewIds.expiredLayout))).setVisibility(DEFAULT_INDEX);
                                    return;
                                }
                                if (i != 3) {
                                    return;
                                }
                                // Index 3, expired. The expired banner with its plan link goes
                                // into its own text view. The date line and the active layout are
                                // hidden and both expired layouts are shown; the expiring layout
                                // stays hidden from the reset.
                                View view10 = getView();
                                CustomTextView customTextView = (CustomTextView) (view10 == null ? null : view10.findViewById(ViewIds.expiredMessageTextView));
                                Context requireContext = requireContext();
                                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                                DeprovisionViewModel deprovisionViewModel = this.viewModel;
                                customTextView.setText(BannerTextKt.INSTANCE.buildExpiredBanner(true, requireContext, deprovisionViewModel == null ? null : deprovisionViewModel.getAccountHelper(), new ExpiredBannerPlanAction(this)));
                                View view11 = getView();
                                ((CustomTextView) (view11 == null ? null : view11.findViewById(ViewIds.expiredMessageTextView))).setMovementMethod(new LinkMovementMethod());
                                View view12 = getView();
                                ((CustomTextView) (view12 == null ? null : view12.findViewById(ViewIds.expiredDateTextView))).setVisibility(8);
                                View view13 = getView();
                                ((LinearLayout) (view13 == null ? null : view13.findViewById(ViewIds.activeLayout))).setVisibility(8);
                                View view14 = getView();
                                ((LinearLayout) (view14 == null ? null : view14.findViewById(ViewIds.expiredLayout))).setVisibility(DEFAULT_INDEX);
                                View view15 = getView();
                                ((LinearLayout) (view15 == null ? null : view15.findViewById(ViewIds.expiredStatusLayout))).setVisibility(DEFAULT_INDEX);
                                return;
                            }
                            // Index 1, expiring. The trial-days label is used only when the
                            // subscription is canceled and the account is a trial; every other
                            // case shows the helper's plan label.
                            showExpiringMessage(accountResponseItem.getData().getInGracePeriod());
                            DeprovisionViewModel viewModel5 = this.viewModel;
                            boolean z = false;
                            if (!(viewModel5 == null || !viewModel5.getAccountHelper().isSubscriptionCanceled())) {
                                DeprovisionViewModel viewModel6 = this.viewModel;
                                if (viewModel6 != null && viewModel6.getAccountHelper().isTrial()) {
                                    z = true;
                                }
                                if (z) {
                                    View view16 = getView();
                                    ((CustomTextView) (view16 == null ? null : view16.findViewById(ViewIds.activePlanTextView))).setText(getString(R.string.account_free_trial, new Object[]{Integer.valueOf(accountResponseItem.getData().getTrialDays())}));
                                } else {
                                    showOneMonthPlan();
                                }
                            } else {
                                showOneMonthPlan();
                            }
                            // Hides the date line and shows the expiring layout, while the active
                            // layout stays visible from the reset.
                            View view17 = getView();
                            ((CustomTextView) (view17 == null ? null : view17.findViewById(ViewIds.expiredDateTextView))).setVisibility(8);
                            View view18 = getView();
                            ((LinearLayout) (view18 == null ? null : view18.findViewById(ViewIds.expiringLayout))).setVisibility(DEFAULT_INDEX);
                            return;
                        }
                        // Index 0, active. The date line keeps its reset visibility and gets the
                        // helper's status text when a helper exists.
                        DeprovisionViewModel viewModel7 = this.viewModel;
                        if ((viewModel7 == null ? null : viewModel7.getAccountHelper()) != null) {
                            View view19 = getView();
                            CustomTextView customTextView2 = (CustomTextView) (view19 == null ? null : view19.findViewById(ViewIds.expiredDateTextView));
                            DeprovisionViewModel viewModel8 = this.viewModel;
                            customTextView2.setText(viewModel8 == null ? null : viewModel8.getAccountHelper().getStatusText(requireContext()));
                        }
                        DeprovisionViewModel viewModel9 = this.viewModel;
                        boolean z2 = false;
                        // A trial account shows the trial label. For example, getTrialDays() = 7
                        // formats account_free_trial with 7. Any other account gets the helper's
                        // plan label.
                        if (viewModel9 != null && viewModel9.getAccountHelper().isTrial()) {
                            z2 = true;
                        }
                        if (z2) {
                            View view20 = getView();
                            ((CustomTextView) (view20 == null ? null : view20.findViewById(ViewIds.activePlanTextView))).setText(getString(R.string.account_free_trial, new Object[]{Integer.valueOf(accountResponseItem.getData().getTrialDays())}));
                            return;
                        }
                        showOneMonthPlan();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Acts only on RESULT_OK (-1) with a true signOutPress extra. A null intent, another
        // result code or a missing extra leaves the account as it is.
        if (i2 == -1 && (intent == null ? false : intent.getBooleanExtra("signOutPress", false))) {
            DeprovisionViewModel viewModel2 = this.viewModel;
            if (viewModel2 != null) {
                viewModel2.deprovisionWireGuard();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Takes the preferences object from the application's dependency component in onCreate,
        // before any view is created.
        this.appPrefs = ((AppComponent) MyApplication.Companion.getInstance().getComponent()).settings.get();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_tv_account, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The view model comes from the host activity's ViewModelStore through its default
        // factory, so fragments in the same activity share one instance and it outlives this view.
        // Without an activity it stays null, and the observers below are skipped.
        FragmentActivity activity = getActivity();
        View view2 = null;
        DeprovisionViewModel deprovisionViewModel;
        if (activity == null) {
            deprovisionViewModel = null;
        } else {
            ActivityFactoryProducer factoryProducer = new ActivityFactoryProducer(activity);
            deprovisionViewModel = (DeprovisionViewModel) new ViewModelLazy(Reflection.getOrCreateKotlinClass(DeprovisionViewModel.class), new ActivityStoreProducer(activity), factoryProducer).getValue();
        }
        this.viewModel = deprovisionViewModel;
        // Fills the screen once right away from the current value; the observer registered next
        // handles later changes.
        updateStatus();
        DeprovisionViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
            LiveData liveData = viewModel2.accountLiveData;
            if (liveData != null) {
                // Observers are tied to the view lifecycle owner so they stop with the view and
                // are not registered twice when the view is rebuilt.
                liveData.observe(getViewLifecycleOwner(), new AccountChangeObserver(this));
            }
        }
        View view3 = getView();
        ((FrameLayout) (view3 == null ? null : view3.findViewById(ViewIds.logoutLayout))).setOnClickListener(new SignOutClickListener(this));
        View view4 = getView();
        ((FrameLayout) (view4 != null ? view4.findViewById(ViewIds.logoutLayout) : view2)).post(new LogoutFocusRunnable(this));
        DeprovisionViewModel viewModel3 = this.viewModel;
        if (viewModel3 != null) {
            LiveData liveData2 = viewModel3.deprovisioned;
            if (liveData2 != null) {
                // The deprovisioned observer also gets the root view passed to onViewCreated.
                liveData2.observe(getViewLifecycleOwner(), new LogoutObserver(this, view));
            }
        }
        BaseViewModel baseViewModel = this.viewModel;
        if (baseViewModel != null) {
            LiveData liveData3 = baseViewModel.errorMessage;
            if (liveData3 != null) {
                // Error messages from the base view model are routed to their own observer under
                // the same view lifecycle.
                liveData3.observe(getViewLifecycleOwner(), new ErrorToastObserver(this));
            }
        }
    }
}
