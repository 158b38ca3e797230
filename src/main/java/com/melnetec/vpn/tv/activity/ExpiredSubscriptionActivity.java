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

import g.n.d.l_2;
import g.p.n.i_2;
import g.p.t.w;
import g.p.t.x;

import java.util.List;

import m.p.f_2;

import n.a.b0;
import n.a.e2.n_2;
import n.a.f0;
import n.a.q0;

public final class ExpiredSubscriptionActivity extends l_2 implements f0, j.a.q.a {
    public ExpiredSubscriptionGuidedStep guidedStep;

    public AccountRepository accountHelper;

    public WaitingFragment waitingFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            guidedStep = new ExpiredSubscriptionGuidedStep();
            i_2.A(this, guidedStep, android.R.id.content);
        }

        accountHelper =
                ((AppComponent) MyApplication.Companion.getInstance()
                        .getComponent()).tokenRepositoryProvider.get();

        waitingFragment = WaitingFragment.Factory.newInstance(
                WaitingFragment.companion, R.string.wait_please, 0, 2);
    }

    @Override
    public f_2 g() {
        b0 main = q0.a;
        return n_2.c_3;
    }

    @Override
    public void run() {
        l_2 activity = ExpiredSubscriptionActivity.this;
        if (activity
                .getSupportFragmentManager()
                .I(WaitingFragment.class.getSimpleName())
                == null) {

            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            g.n.d.a transaction = new g.n.d.a(supportFragmentManager);

            transaction.f(
                    android.R.id.content,
                    waitingFragment,
                    WaitingFragment.class.getSimpleName(), 1);
            transaction.d();
        }

        accountHelper.fetchAccount(
                new ExpiredAccountHandler(ExpiredSubscriptionActivity.this));
    }

    public static final class ExpiredSubscriptionGuidance extends w {
        @Override
        public int a() {
            return R.layout.layout_expired_guidance;
        }
    }

    public static final class ExpiredSubscriptionGuidedStep extends i_2 {
        private static final int CLOSE_ID = 2;
        private static final int REFRESH_ID = 1;

        public j.a.q.a callback;

        @Override
        public void D(List<x> actions, Bundle savedInstanceState) {
            Context context = getContext();
            String refreshTitle = getString(R.string.tv_expired_refresh);
            String refreshDescription = context.getString(R.string.tv_expired_refresh_description);
            x refresh = new x();
            refresh.a = REFRESH_ID;
            refresh.c = refreshTitle;
            refresh.f = null;
            refresh.d = refreshDescription;
            refresh.g = null;
            refresh.b = null;
            refresh.h = 0;
            refresh.i = 524289;
            refresh.j = 524289;
            refresh.k = 1;
            refresh.l = 1;
            // multiline description
            refresh.e = 114;
            actions.add(refresh);

            getContext();
            String closeTitle = getString(R.string.tv_logout_close);
            x close = new x();
            close.a = CLOSE_ID;
            close.c = closeTitle;
            close.f = null;
            close.d = null;
            close.g = null;
            close.b = null;
            close.h = 0;
            close.i = 524289;
            close.j = 524289;
            close.k = 1;
            close.l = 1;
            close.e = 112;
            actions.add(close);
        }

        @Override
        public void J(x action) {
            long id = action.a;
            if (id == REFRESH_ID) {
                j.a.q.a callback = this.callback;
                if (callback != null) {
                    callback.run();
                }
            } else if (id == CLOSE_ID) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finishAfterTransition();
                }
            }
        }

        @Override
        public int M() {
            return R.style.AppTheme_Leanback_GuidedStep;
        }

        @Override
        public w I() {
            return new ExpiredSubscriptionGuidance();
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);

            callback = (j.a.q.a) context;
        }

        @Override
        public void onDetach() {
            callback = null;
            super.onDetach();
        }
    }
}
