package app.ui.screens;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.ids.ViewIds;
import com.melnetec.vpn.activity.SpoofSettingActivity;
import com.melnetec.vpn.gps.GpsSpoofService;
import m.r.c.Intrinsics;

public final class SpoofToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NetworkSettingsFragment owner;

    public SpoofToggleListener(NetworkSettingsFragment networkSettingsFragment) {
        this.owner = networkSettingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        NetworkSettingsFragment networkSettingsFragment = this.owner;
        int i = NetworkSettingsFragment.DEFAULT_VALUE;
        Intrinsics.e(networkSettingsFragment, "this$0");
        Context requireContext = networkSettingsFragment.requireContext();
        Intrinsics.d(requireContext, "requireContext()");
        if (isChecked) {
            if (!e.g.a.c.d.m.s.a.a0(requireContext)) {
                networkSettingsFragment.startActivity(new Intent(networkSettingsFragment.requireContext(), SpoofSettingActivity.class));
                View view = networkSettingsFragment.getView();
                ((SwitchCompat) (view == null ? null : view.findViewById(ViewIds.spoofingSwitch))).setChecked(false);
                return;
            }
            Context requireContext2 = networkSettingsFragment.requireContext();
            Intrinsics.d(requireContext2, "requireContext()");
            GpsSpoofService.start(requireContext2);
        } else {
            GpsSpoofService.stop(requireContext);
        }
        networkSettingsFragment.getPrefs().getStorage().putBoolean("spoofingEnable", isChecked);
    }
}
