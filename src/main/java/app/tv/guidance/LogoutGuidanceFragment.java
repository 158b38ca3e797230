package app.tv.guidance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melnetec.v2.R;

import g.p.n.i_2;
import g.p.t.w;
import g.p.t.x;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutGuidanceFragment extends i_2 {
    public static final class LogoutGuidanceStylist extends w {
        @Override // g.p.t.w
        public int a() {
            return R.layout.layout_logout_guidance;
        }
    }

    @Override // g.p.n.i_2
    public void D(List<x> list, Bundle bundle) {
        Intrinsics.checkNotNullParameter(list, "actions");
        getContext();
        String string = getString(R.string.dialog_sign_out);
        x signOutAction = new x();
        signOutAction.a = 1L;
        signOutAction.c = string;
        signOutAction.f = null;
        signOutAction.d = null;
        signOutAction.g = null;
        signOutAction.b = null;
        signOutAction.h = 0;
        signOutAction.i = 524289;
        signOutAction.j = 524289;
        signOutAction.k = 1;
        signOutAction.l = 1;
        signOutAction.e = 112;
        Intrinsics.checkNotNullExpressionValue(signOutAction, "action");
        list.add(signOutAction);
        getContext();
        String string2 = getString(R.string.dialog_cancel);
        x cancelAction = new x();
        cancelAction.a = 2L;
        cancelAction.c = string2;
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
        Intrinsics.checkNotNullExpressionValue(cancelAction, "action");
        list.add(cancelAction);
    }

    @Override // g.p.n.i_2
    public void J(x action) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (1L == action.a) {
            Activity activity = getActivity();
            Intrinsics.checkNotNull(activity);
            activity.setResult(-1, new Intent().putExtra("signOutPress", true));
        }
        Activity activity2 = getActivity();
        Intrinsics.checkNotNull(activity2);
        activity2.finish();
    }

    @Override // g.p.n.i_2
    public w.a H(Bundle bundle) {
        String string = getString(R.string.account_logout_title);
        String string2 = getString(R.string.account_logout_message);
        return new w.a(string, string2, "", null);
    }

    @Override // g.p.n.i_2
    public w I() {
        return new LogoutGuidanceStylist();
    }

    @Override // g.p.n.i_2
    public int M() {
        return R.style.AppTheme_Leanback_GuidedStep;
    }
}
