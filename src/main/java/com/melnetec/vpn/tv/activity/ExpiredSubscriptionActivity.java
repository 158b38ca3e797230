/*
 * Shows a TV guided step for an expired subscription, with a refresh action and a close action.
 * The host activity implements Runnable, and the step takes it as its callback when attached, so a
 * refresh click calls run on the activity. run adds a waiting overlay under its class-name tag
 * unless one is already present. It then asks AccountRepository to fetch the account with an
 * ExpiredAccountHandler bound to this activity. Coroutines launched in this scope run on the main
 * dispatcher.
 */
package com.melnetec.vpn.tv.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;

import app.di.AppComponent;
import app.tv.settings.WaitingFragment;
import app.data.AccountRepository;

import app.tv.listeners.ExpiredAccountHandler;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import java.util.List;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class ExpiredSubscriptionActivity extends FragmentActivity implements CoroutineScope, Runnable {
    public ExpiredSubscriptionGuidedStep guidedStep;

    public AccountRepository accountHelper;

    public WaitingFragment waitingFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // guidedStep is assigned only on a fresh start; after recreation the fragment manager
        // restores the step and the field stays null.
        if (savedInstanceState == null) {
            guidedStep = new ExpiredSubscriptionGuidedStep();
            GuidedStepSupportFragment.addAsRoot(this, guidedStep, android.R.id.content);
        }

        accountHelper =
                ((AppComponent) MyApplication.Companion.getInstance()
                        .getComponent()).accountRepository.get();

        // The waiting fragment is created once per activity instance, and that same object is
        // added on each refresh that finds no overlay present.
        waitingFragment = WaitingFragment.Factory.newInstance(
                WaitingFragment.companion, R.string.wait_please, 0, 2);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain();
    }

    @Override
    public void run() {
        FragmentActivity activity = ExpiredSubscriptionActivity.this;
        // Checking the tag first keeps the overlay from being added twice when refresh is clicked
        // again before the overlay is removed.
        if (activity
                .getSupportFragmentManager()
                .findFragmentByTag(WaitingFragment.class.getSimpleName())
                == null) {

            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();

            transaction.add(
                    android.R.id.content,
                    waitingFragment,
                    WaitingFragment.class.getSimpleName());
            transaction.commit();
        }

        accountHelper.fetchAccount(
                new ExpiredAccountHandler(ExpiredSubscriptionActivity.this));
    }

    public static final class ExpiredSubscriptionGuidance extends GuidanceStylist {
        @Override
        public int onProvideLayoutId() {
            return R.layout.layout_expired_guidance;
        }
    }

    public static final class ExpiredSubscriptionGuidedStep extends GuidedStepSupportFragment {
        private static final int CLOSE_ID = 2;
        private static final int REFRESH_ID = 1;

        public Runnable callback;

        @Override
        public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
            Context context = getContext();
            String refreshTitle = getString(R.string.tv_expired_refresh);
            String refreshDescription = context.getString(R.string.tv_expired_refresh_description);
            GuidedAction refresh = new GuidedAction.Builder(getContext()).id(REFRESH_ID).title(refreshTitle).description(refreshDescription).multilineDescription(true).build();
            actions.add(refresh);

            getContext();
            String closeTitle = getString(R.string.tv_logout_close);
            GuidedAction close = new GuidedAction.Builder(getContext()).id(CLOSE_ID).title(closeTitle).build();
            actions.add(close);
        }

        @Override
        public void onGuidedActionClicked(GuidedAction action) {
            long id = action.getId();
            if (id == REFRESH_ID) {
                Runnable callback = this.callback;
                if (callback != null) {
                    callback.run();
                }
            } else if (id == CLOSE_ID) {
                // getActivity can be null once the step has been detached.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finishAfterTransition();
                }
            }
        }

        @Override
        public int onProvideTheme() {
            return R.style.AppTheme_Leanback_GuidedStep;
        }

        @Override
        public GuidanceStylist onCreateGuidanceStylist() {
            return new ExpiredSubscriptionGuidance();
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);

            // Attaching to a host that does not implement Runnable throws ClassCastException here.
            callback = (Runnable) context;
        }

        @Override
        public void onDetach() {
            // Clearing the reference means a late click can no longer reach the departed activity;
            // the null check in onGuidedActionClicked covers that case.
            callback = null;
            super.onDetach();
        }
    }
}
