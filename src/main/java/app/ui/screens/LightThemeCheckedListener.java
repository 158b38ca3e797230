/*
 * When the light-theme radio button becomes checked, unchecks the dark and system radio buttons on
 * the owning settings screen and passes dark-mode value 1 to the fragment's setDarkMode.
 */
package app.ui.screens;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class LightThemeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final GeneralSettingsFragment owner;

    public LightThemeCheckedListener(GeneralSettingsFragment generalSettingsFragment) {
        this.owner = generalSettingsFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        GeneralSettingsFragment generalSettingsFragment = this.owner;
        Intrinsics.checkNotNullParameter(generalSettingsFragment, "this$0");
        // Only the change to checked does anything; a call with false, such as when this button is
        // cleared by setChecked(false), changes nothing.
        if (z) {
            ((AppCompatRadioButton) generalSettingsFragment.getView().findViewById(ViewIds.darkRadioButton)).setChecked(false);
            ((AppCompatRadioButton) generalSettingsFragment.getView().findViewById(ViewIds.systemRadioButton)).setChecked(false);
            generalSettingsFragment.setDarkMode(1);
        }
    }
}
