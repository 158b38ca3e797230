/*
 * Zero-argument callback used as the expired banner's link action. It opens SelectPlanActivity
 * from the fragment's activity, does nothing when the fragment is detached, and returns Unit
 * either way.
 */
package app.ui.screens;

import android.app.Activity;

import com.melnetec.vpn.activity.SelectPlanActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectPlanAction extends Lambda implements Function0 {

    public final AccountFragment fragment;

    public SelectPlanAction(AccountFragment accountFragment) {
        super(0);
        fragment = accountFragment;
    }

    @Override
    public Object invoke() {
        final Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.startActivity(SelectPlanActivity.createIntent(activity, "", true));
        }
        return Unit.INSTANCE;
    }
}
