/*
 * Opens plan selection when the expired banner's link is tapped.
 */
package app.tv.settings;

import android.app.Activity;

import com.melnetec.vpn.activity.SelectPlanActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExpiredBannerPlanAction extends Lambda implements Function0 {
    public final AccountFragment fragment;

    public ExpiredBannerPlanAction(AccountFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Does nothing if the fragment is no longer attached; Unit is returned either way to
        // satisfy Function0.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.startActivity(SelectPlanActivity.createIntent(activity, "", true));
        }
        return Unit.INSTANCE;
    }
}
