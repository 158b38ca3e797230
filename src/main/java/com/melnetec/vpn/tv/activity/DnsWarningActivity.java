/*
 * Shows a Leanback guided-step screen with an OK action and a cancel action, then returns the
 * user's choice to the caller as the activity result and finishes. On first creation the activity
 * adds the step fragment as the root of its content view. The fragment supplies the theme, a
 * custom guidance layout and the two actions. It maps OK to result -1 (RESULT_OK) and cancel to
 * result 0 (RESULT_CANCELED).
 */
package com.melnetec.vpn.tv.activity;

import android.app.Activity;
import android.os.Bundle;

import com.melnetec.v2.R;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import java.util.List;

public final class DnsWarningActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the existing step, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            GuidedStepSupportFragment.addAsRoot(this, new DnsWarningGuidedStep(), android.R.id.content);
        }
    }


    /**
     * Replaces the default guidance area with a custom layout resource.
     */
    public static final class DnsWarningGuidance extends GuidanceStylist {
        @Override
        public int onProvideLayoutId() {
            return R.layout.layout_dns_warning_guidance;
        }
    }

    public static final class DnsWarningGuidedStep extends GuidedStepSupportFragment {

        /**
         * These ids are matched against GuidedAction.getId() when an action is clicked, so the two
         * values must stay distinct.
         */
        public static final int CANCEL = 2;
        public static final int OK = 1;

        @Override
        public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
            String okTitle = getContext().getString(R.string.dialog_ok);
            GuidedAction okAction = new GuidedAction.Builder(getContext()).id(OK).title(okTitle).build();

            getContext();
            String cancelTitle = getString(R.string.custom_dns_warning_cancel_button);
            GuidedAction cancelAction = new GuidedAction.Builder(getContext()).id(CANCEL).title(cancelTitle).build();

            // The order of insertion is the display order: OK appears above cancel.
            actions.add(okAction);
            actions.add(cancelAction);

        }

        @Override
        public void onGuidedActionClicked(GuidedAction action) {
            // Each branch checks getActivity() for null before using it, because the fragment may
            // be detached. An id matching neither constant does nothing and leaves the screen
            // open.
            long id = action.getId();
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
        public int onProvideTheme() {
            return R.style.AppTheme_Leanback_GuidedStep;
        }

        @Override
        public GuidanceStylist onCreateGuidanceStylist() {
            return new DnsWarningGuidance();
        }
    }
}
