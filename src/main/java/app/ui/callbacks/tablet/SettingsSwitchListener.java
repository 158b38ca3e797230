/*
 * Copies each change of the switch it is attached to into the activity's prefs through
 * setHelpImproveEnabled, so the stored value follows the switch state.
 */
package app.ui.callbacks.tablet;

import android.widget.CompoundButton;

import com.melnetec.vpn.activity.tablet.SettingsTabletActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsTabletActivity activity;

    public SettingsSwitchListener(SettingsTabletActivity settingsTabletActivity) {
        this.activity = settingsTabletActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsTabletActivity activity = this.activity;
        int sharedState = SettingsTabletActivity.sharedState;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The checked flag is stored exactly as received, and the compoundButton argument is not
        // consulted.
        activity.prefs.setHelpImproveEnabled(isChecked);
    }
}
