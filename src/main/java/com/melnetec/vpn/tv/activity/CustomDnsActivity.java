package com.melnetec.vpn.tv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.view.CustomTextView;

import app.ids.ViewIds;
import app.di.AppComponent;
import app.data.PrefsStore;

import g.n.d.l_2;
import g.p.n.i_2;
import g.p.t.w;
import g.p.t.x;

import java.util.List;

public final class CustomDnsActivity extends l_2 {

    public CustomDnsGuidedStep firstStepFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firstStepFragment = new CustomDnsGuidedStep();
        if (savedInstanceState == null) {
            i_2.A(this, firstStepFragment, android.R.id.content);
        }
    }

    public static final class CustomDnsGuidedStep extends i_2 {

        private static final int TURN_ON_OFF_ACTION = 1;

        public PrefsStore mPrefs =
                ((AppComponent) MyApplication.Companion.getInstance()
                        .getComponent()).settingsProvider.get();

        public boolean isCustomDnsOn;
        public Context mContext;
        public x mTurnOnOffAction;

        public x mCustomDns1Action;

        public x mCustomDns2Action;

        public CustomDnsGuidedStep() {
            getMPrefs();
            isCustomDnsOn = false;
        }

        @Override
        public int M() {
            return R.style.AppTheme_Leanback_GuidedStep;
        }

        @Override
        public w I() {
            return new CustomDnsGuidance();
        }

        @Override
        public void D(List<x> actions, Bundle savedInstanceState) {
            String action = getContext().getString(isCustomDnsOn
                    ? R.string.tv_settings_custom_dns_off : R.string.tv_settings_custom_dns_on);
            mTurnOnOffAction = new x();
            mTurnOnOffAction.a = TURN_ON_OFF_ACTION;
            mTurnOnOffAction.c = action;
            mTurnOnOffAction.f = null;
            mTurnOnOffAction.d = null;
            mTurnOnOffAction.g = null;
            mTurnOnOffAction.b = null;
            mTurnOnOffAction.h = 0;
            mTurnOnOffAction.i = 524289;
            mTurnOnOffAction.j = 524289;
            mTurnOnOffAction.k = 1;
            mTurnOnOffAction.l = 1;
            mTurnOnOffAction.e = 112;

            getContext();
            String mCurrentDns1 = getString(R.string.custom_dns_primary);
            String primaryDns = getMPrefs().getCustomPrimaryDns();
            mCustomDns1Action = new x();
            mCustomDns1Action.a = 0L;
            mCustomDns1Action.c = mCurrentDns1;
            mCustomDns1Action.f = null;
            mCustomDns1Action.d = primaryDns == null ? "" : primaryDns;
            mCustomDns1Action.g = null;
            mCustomDns1Action.b = null;
            // editable description
            mCustomDns1Action.h = 2;
            mCustomDns1Action.i = 524289;
            mCustomDns1Action.j = 524289;
            mCustomDns1Action.k = 1;
            mCustomDns1Action.l = 1;
            mCustomDns1Action.e = 112;

            getContext();
            String mCurrentDns2 = getString(R.string.custom_dns_secondary);
            String secondaryDns = getMPrefs().getCustomSecondaryDns();
            mCustomDns2Action = new x();
            mCustomDns2Action.a = 0L;
            mCustomDns2Action.c = mCurrentDns2;
            mCustomDns2Action.f = null;
            mCustomDns2Action.d = secondaryDns != null ? secondaryDns : "";
            mCustomDns2Action.g = null;
            mCustomDns2Action.b = null;
            mCustomDns2Action.h = 2;
            mCustomDns2Action.i = 524289;
            mCustomDns2Action.j = 524289;
            mCustomDns2Action.k = 1;
            mCustomDns2Action.l = 1;
            mCustomDns2Action.e = 112;

            actions.add(mTurnOnOffAction);
            if (isCustomDnsOn) {
                actions.add(mCustomDns1Action);
                actions.add(mCustomDns2Action);
            }
        }

        public final PrefsStore getMPrefs() {
            return mPrefs;
        }

        private void applyActions() {
            String newPrimary;
            String newSecondary;
            boolean noValidDns;
            CharSequence primaryDns = mCustomDns1Action.d;
            if (primaryDns == null) {
                newPrimary = "";
            } else {
                newPrimary = primaryDns.toString();
            }
            CharSequence secondaryDns = mCustomDns2Action.d;
            if (secondaryDns == null) {
                newSecondary = "";
            } else {
                newSecondary = secondaryDns.toString();
            }

            if (!Patterns.IP_ADDRESS.matcher(newPrimary).matches()) {
                if (Patterns.IP_ADDRESS.matcher(newSecondary).matches()) {
                    newPrimary = newSecondary;
                    noValidDns = false;
                } else {
                    noValidDns = true;
                    newPrimary = "";
                    newSecondary = "";
                }
            } else if (Patterns.IP_ADDRESS.matcher(newSecondary).matches()) {
                noValidDns = false;
            } else {
                noValidDns = false;
                newSecondary = "";
            }
            getMPrefs().getPrefs().putString("customPrimaryDns", newPrimary);
            getMPrefs().getPrefs().putString("customSecondaryDns", newSecondary);
            if (noValidDns) {
                getMPrefs();
            }
        }

        @Override
        public void J(x action) {
            if (action.a == TURN_ON_OFF_ACTION) {
                if (!isCustomDnsOn && !getMPrefs().getPrefs()
                        .getBoolean("isDnsWarningDialogShowed", false)) {
                    getMPrefs().getPrefs().putBoolean("isDnsWarningDialogShowed", true);
                    Intent intent = new Intent(mContext, DnsWarningActivity.class);
                    startActivityForResult(intent, 100);
                    return;
                }
                isCustomDnsOn = !isCustomDnsOn;
                getMPrefs().setCustomDnsOn(isCustomDnsOn);
                if (isCustomDnsOn) {
                    getMPrefs().setWeBlockOn(false);
                    Context context = getContext();
                    mTurnOnOffAction.c = context == null ? null
                            : context.getString(R.string.tv_settings_custom_dns_off);
                    m_3.add(mCustomDns1Action);
                    m_3.add(mCustomDns2Action);
                    P(m_3);
                    ((CustomTextView) getView().findViewById(ViewIds.descriptionTextView))
                            .setText(R.string.on);
                    return;
                }
                Context context = getContext();
                mTurnOnOffAction.c = context == null ? null
                        : context.getString(R.string.tv_settings_custom_dns_on);
                m_3.remove(mCustomDns1Action);
                m_3.remove(mCustomDns2Action);
                P(m_3);
                ((CustomTextView) getView().findViewById(ViewIds.descriptionTextView)).setText(R.string.off);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 100 && resultCode == -1) {
                // the warning was accepted: repeat the on/off toggle
                x action = new x();
                action.a = TURN_ON_OFF_ACTION;
                action.c = null;
                action.f = null;
                action.d = null;
                action.g = null;
                action.b = null;
                action.h = 0;
                action.i = 524289;
                action.j = 524289;
                action.k = 1;
                action.l = 1;
                action.e = 112;
                J(action);
            }
        }

        @Override
        public void onDetach() {
            applyActions();

            super.onDetach();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            mContext = view.getContext();

            ((CustomTextView) getView().findViewById(ViewIds.descriptionTextView)).setText(isCustomDnsOn ? R.string.on : R.string.off);


        }
    }

    public static final class CustomDnsGuidance extends w {
        @Override
        public int a() {
            return R.layout.layout_custom_dns_guidance;
        }
    }
}
