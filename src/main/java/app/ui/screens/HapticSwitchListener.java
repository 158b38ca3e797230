/*
 * Saves the haptic feedback switch under "isHapticFeedbackOn" in the owning
 * GeneralSettingsFragment's preferences. The value is written on every change, both checking and
 * unchecking.
 */
package app.ui.screens;

import android.widget.CompoundButton;

public final class HapticSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final GeneralSettingsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        fragment.getPrefs().getPrefs().setBoolean("isHapticFeedbackOn", isChecked);
    }

    public HapticSwitchListener(GeneralSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
