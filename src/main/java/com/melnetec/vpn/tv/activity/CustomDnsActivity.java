/*
 * Shows a leanback guided step on TV where the user switches custom DNS on or off and edits a
 * primary and a secondary server address. The step reads its starting state from AppPrefs and
 * always shows the on/off action. It adds the two editable address actions only while custom DNS
 * is on, and keeps the description view in step. The first time it is turned on, the step goes
 * through DnsWarningActivity, and an accepted result replays the toggle. Edited addresses are not
 * saved as they change; they are checked and written to storage once, when the step detaches.
 */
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
import app.data.AppPrefs;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import java.util.List;

public final class CustomDnsActivity extends FragmentActivity {

    public CustomDnsGuidedStep firstStepFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the earlier step itself, so this new
        // instance is added only on a fresh start.
        firstStepFragment = new CustomDnsGuidedStep();
        if (savedInstanceState == null) {
            GuidedStepSupportFragment.addAsRoot(this, firstStepFragment, android.R.id.content);
        }
    }

    public static final class CustomDnsGuidedStep extends GuidedStepSupportFragment {

        private static final int TURN_ON_OFF_ACTION = 1;

        /**
         * Field initializers run before the constructor body, so mPrefs is already set when the
         * constructor reads isCustomDnsOn.
         */
        public AppPrefs mPrefs =
                ((AppComponent) MyApplication.Companion.getInstance()
                        .getComponent()).settings.get();

        public boolean isCustomDnsOn;
        public Context mContext;
        public GuidedAction mTurnOnOffAction;

        public GuidedAction mCustomDns1Action;

        public GuidedAction mCustomDns2Action;

        public CustomDnsGuidedStep() {
            isCustomDnsOn = getMPrefs().getPrefs().getBoolean("isCustomDnsOn", false);
        }

        @Override
        public int onProvideTheme() {
            return R.style.AppTheme_Leanback_GuidedStep;
        }

        @Override
        public GuidanceStylist onCreateGuidanceStylist() {
            return new CustomDnsGuidance();
        }

        @Override
        public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
            // The label names what a click will do: while custom DNS is on, the button offers to
            // turn it off.
            String action = getContext().getString(isCustomDnsOn
                    ? R.string.tv_settings_custom_dns_off : R.string.tv_settings_custom_dns_on);
            mTurnOnOffAction = new GuidedAction.Builder(getContext()).id(TURN_ON_OFF_ACTION).title(action).build();

            getContext();
            String mCurrentDns1 = getString(R.string.custom_dns_primary);
            String primaryDns = getMPrefs().getCustomPrimaryDns();
            // Both address actions share id 0, which never equals TURN_ON_OFF_ACTION, so clicking
            // them does nothing in onGuidedActionClicked. Their edited text is read back only by
            // applyActions.
            mCustomDns1Action = new GuidedAction.Builder(getContext()).id(0L).title(mCurrentDns1).description(primaryDns == null ? "" : primaryDns).descriptionEditable(true).build();

            getContext();
            String mCurrentDns2 = getString(R.string.custom_dns_secondary);
            String secondaryDns = getMPrefs().getCustomSecondaryDns();
            mCustomDns2Action = new GuidedAction.Builder(getContext()).id(0L).title(mCurrentDns2).description(secondaryDns != null ? secondaryDns : "").descriptionEditable(true).build();

            // The address actions are always built so the toggle can add or remove them later, but
            // they are listed only while custom DNS is on.
            actions.add(mTurnOnOffAction);
            if (isCustomDnsOn) {
                actions.add(mCustomDns1Action);
                actions.add(mCustomDns2Action);
            }
        }

        public final AppPrefs getMPrefs() {
            return mPrefs;
        }

        /**
         * Runs on every detach, even while custom DNS is off, so whatever text the address actions
         * hold is stored each time.
         */
        private void applyActions() {
            String newPrimary;
            String newSecondary;
            boolean noValidDns;
            CharSequence primaryDns = mCustomDns1Action.getDescription();
            if (primaryDns == null) {
                newPrimary = "";
            } else {
                newPrimary = primaryDns.toString();
            }
            CharSequence secondaryDns = mCustomDns2Action.getDescription();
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
            getMPrefs().getStorage().putString("customPrimaryDns", newPrimary);
            getMPrefs().getStorage().putString("customSecondaryDns", newSecondary);
            if (noValidDns) {
                isCustomDnsOn = false;
                getMPrefs().setCustomDnsOn(false);
            }
        }

        @Override
        public void onGuidedActionClicked(GuidedAction action) {
            if (action.getId() == TURN_ON_OFF_ACTION) {
                // On the first enable, the warning screen is shown instead of toggling. The flag
                // is stored before launching, so the click replayed from onActivityResult falls
                // through to the toggle and does not show the warning again.
                if (!isCustomDnsOn && !getMPrefs().getStorage()
                        .getBoolean("isDnsWarningDialogShowed", false)) {
                    getMPrefs().getStorage().putBoolean("isDnsWarningDialogShowed", true);
                    Intent intent = new Intent(mContext, DnsWarningActivity.class);
                    startActivityForResult(intent, 100);
                    return;
                }
                isCustomDnsOn = !isCustomDnsOn;
                getMPrefs().setCustomDnsOn(isCustomDnsOn);
                if (isCustomDnsOn) {
                    // Enabling custom DNS switches WeBlock off, so the two are not left on
                    // together.
                    getMPrefs().setWeBlockOn(false);
                    Context context = getContext();
                    mTurnOnOffAction.setTitle(context == null ? null
                            : context.getString(R.string.tv_settings_custom_dns_off));
                    // getActions returns the current list; it is changed here and passed back to
                    // setActions so the list view shows the added rows.
                    getActions().add(mCustomDns1Action);
                    getActions().add(mCustomDns2Action);
                    setActions(getActions());
                    notifyActionChanged(findActionPositionById(TURN_ON_OFF_ACTION));
                    ((CustomTextView) getView().findViewById(ViewIds.descriptionTextView))
                            .setText(R.string.on);
                    return;
                }
                Context context = getContext();
                mTurnOnOffAction.setTitle(context == null ? null
                        : context.getString(R.string.tv_settings_custom_dns_on));
                getActions().remove(mCustomDns1Action);
                getActions().remove(mCustomDns2Action);
                setActions(getActions());
                notifyActionChanged(findActionPositionById(TURN_ON_OFF_ACTION));
                ((CustomTextView) getView().findViewById(ViewIds.descriptionTextView)).setText(R.string.off);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // -1 is Activity.RESULT_OK. A dismissed warning leaves custom DNS off, and because the
            // flag is already stored, the next click toggles directly.
            if (requestCode == 100 && resultCode == -1) {
                // the warning was accepted: repeat the on/off toggle
                GuidedAction action = new GuidedAction.Builder(getContext()).id(TURN_ON_OFF_ACTION).build();
                onGuidedActionClicked(action);
            }
        }

        @Override
        public void onDetach() {
            // Saving here covers every way of leaving the step, since edits are not stored
            // anywhere else.
            applyActions();

            super.onDetach();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // mContext is kept for building the warning Intent on a later click.
            mContext = view.getContext();

            ((CustomTextView) getView().findViewById(ViewIds.descriptionTextView)).setText(isCustomDnsOn ? R.string.on : R.string.off);


        }
    }

    public static final class CustomDnsGuidance extends GuidanceStylist {
        @Override
        public int onProvideLayoutId() {
            return R.layout.layout_custom_dns_guidance;
        }
    }
}

