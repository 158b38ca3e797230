/*
 * Shows a leanback guided-step screen that asks the user to confirm signing out, with a title and
 * message from string resources, a custom guidance layout and theme. Two actions are built, sign
 * out with id 1 and cancel with id 2. Clicking either one finishes the host activity. Only id 1
 * first sets the activity result to RESULT_OK (-1) with the boolean extra "signOutPress" set to
 * true.
 */
package app.tv.guidance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melnetec.v2.R;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutGuidanceFragment extends GuidedStepSupportFragment {
    /**
     * Replaces the stock guidance panel layout with layout_logout_guidance; the Guidance values
     * from onCreateGuidance are shown in it.
     */
    public static final class LogoutGuidanceStylist extends GuidanceStylist {
        @Override // GuidanceStylist
        public int onProvideLayoutId() {
            return R.layout.layout_logout_guidance;
        }
    }

    @Override // GuidedStepSupportFragment
    public void onCreateActions(List<GuidedAction> list, Bundle bundle) {
        Intrinsics.checkNotNullParameter(list, "actions");
        getContext();
        String string = getString(R.string.dialog_sign_out);
        // Id 1 is the value onGuidedActionClicked tests, so changing it here without changing it
        // there stops the sign-out result from being set.
        GuidedAction signOutAction = new GuidedAction.Builder(getContext()).id(1L).title(string).build();
        Intrinsics.checkNotNullExpressionValue(signOutAction, "action");
        list.add(signOutAction);
        getContext();
        String string2 = getString(R.string.dialog_cancel);
        GuidedAction cancelAction = new GuidedAction.Builder(getContext()).id(2L).title(string2).build();
        Intrinsics.checkNotNullExpressionValue(cancelAction, "action");
        list.add(cancelAction);
    }

    @Override // GuidedStepSupportFragment
    public void onGuidedActionClicked(GuidedAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // Any other id, such as cancel's 2, skips setResult, so the activity finishes without this
        // fragment setting a result.
        if (1L == action.getId()) {
            Activity activity = getActivity();
            // Throws if the fragment is no longer attached to an activity when the click arrives.
            Intrinsics.checkNotNull(activity);
            activity.setResult(-1, new Intent().putExtra("signOutPress", true));
        }
        Activity activity2 = getActivity();
        Intrinsics.checkNotNull(activity2);
        activity2.finish();
    }

    @Override // GuidedStepSupportFragment
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        String string = getString(R.string.account_logout_title);
        String string2 = getString(R.string.account_logout_message);
        // The empty third argument leaves the breadcrumb blank, and the null fourth argument shows
        // no icon.
        return new GuidanceStylist.Guidance(string, string2, "", null);
    }

    @Override // GuidedStepSupportFragment
    public GuidanceStylist onCreateGuidanceStylist() {
        return new LogoutGuidanceStylist();
    }

    @Override // GuidedStepSupportFragment
    public int onProvideTheme() {
        return R.style.AppTheme_Leanback_GuidedStep;
    }
}
