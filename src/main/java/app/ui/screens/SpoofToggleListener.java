/*
 * Turns GPS location spoofing on or off from the network settings switch. Enabling works only when
 * this app is the device's mock location app; otherwise the user is sent to SpoofSettingActivity
 * and the switch is set back off. The resulting state is saved under the spoofingEnable preference
 * key.
 */
package app.ui.screens;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.ids.ViewIds;
import com.melnetec.vpn.activity.SpoofSettingActivity;
import com.melnetec.vpn.gps.GpsSpoofService;
import kotlin.jvm.internal.Intrinsics;

public final class SpoofToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NetworkSettingsFragment owner;

    public SpoofToggleListener(NetworkSettingsFragment networkSettingsFragment) {
        this.owner = networkSettingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        NetworkSettingsFragment networkSettingsFragment = this.owner;
        Intrinsics.checkNotNullParameter(networkSettingsFragment, "this$0");
        Context requireContext = networkSettingsFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        if (isChecked) {
            // When this app is not the mock location app, the early return skips starting the
            // service and saving the preference.
            if (!GpsSpoofService.isMockLocationApp(requireContext)) {
                networkSettingsFragment.startActivity(new Intent(networkSettingsFragment.requireContext(), SpoofSettingActivity.class));
                // If this listener is the one on spoofingSwitch, unchecking the switch calls it
                // again with isChecked false, which stops the service and writes false.
                View view = networkSettingsFragment.getView();
                ((SwitchCompat) (view == null ? null : view.findViewById(ViewIds.spoofingSwitch))).setChecked(false);
                return;
            }
            Context requireContext2 = networkSettingsFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            GpsSpoofService.Companion.start(requireContext2);
        } else {
            GpsSpoofService.Companion.stop(requireContext);
        }
        networkSettingsFragment.getMPrefs().getPrefs().setBoolean("spoofingEnable", isChecked);
    }
}
