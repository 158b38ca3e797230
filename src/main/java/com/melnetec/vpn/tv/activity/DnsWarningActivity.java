package com.melnetec.vpn.tv.activity;

import android.app.Activity;
import android.os.Bundle;

import com.melnetec.v2.R;

import g.n.d.l_2;
import g.p.n.i_2;
import g.p.t.w;
import g.p.t.x;

import java.util.List;

public final class DnsWarningActivity extends l_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            i_2.A(this, new DnsWarningGuidedStep(), android.R.id.content);
        }
    }


    public static final class DnsWarningGuidance extends w {
        @Override
        public int a() {
            return R.layout.layout_dns_warning_guidance;
        }
    }

    public static final class DnsWarningGuidedStep extends i_2 {

        public static final int CANCEL = 2;
        public static final int OK = 1;

        @Override
        public void D(List<x> actions, Bundle savedInstanceState) {
            String okTitle = getContext().getString(R.string.dialog_ok);
            x okAction = new x();
            okAction.a = OK;
            okAction.c = okTitle;
            okAction.f = null;
            okAction.d = null;
            okAction.g = null;
            okAction.b = null;
            okAction.h = 0;
            okAction.i = 524289;
            okAction.j = 524289;
            okAction.k = 1;
            okAction.l = 1;
            okAction.e = 112;

            getContext();
            String cancelTitle = getString(R.string.custom_dns_warning_cancel_button);
            x cancelAction = new x();
            cancelAction.a = CANCEL;
            cancelAction.c = cancelTitle;
            cancelAction.f = null;
            cancelAction.d = null;
            cancelAction.g = null;
            cancelAction.b = null;
            cancelAction.h = 0;
            cancelAction.i = 524289;
            cancelAction.j = 524289;
            cancelAction.k = 1;
            cancelAction.l = 1;
            cancelAction.e = 112;

            actions.add(okAction);
            actions.add(cancelAction);

        }

        @Override
        public void J(x action) {
            long id = action.a;
            if (id == OK) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.setResult(-1);
                }
                Activity activity2 = getActivity();
                if (activity2 == null) {
                    return;
                }
                activity2.finish();
                return;
            }
            if (id == CANCEL) {
                Activity activity3 = getActivity();
                if (activity3 != null) {
                    activity3.setResult(0);
                }
                Activity activity4 = getActivity();
                if (activity4 == null) {
                    return;
                }
                activity4.finish();
            }

        }

        @Override
        public int M() {
            return R.style.AppTheme_Leanback_GuidedStep;
        }

        @Override
        public w I() {
            return new DnsWarningGuidance();
        }
    }
}
