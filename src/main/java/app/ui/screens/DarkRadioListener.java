/*
 * Keeps the dark radio button exclusive with the light and system buttons. It then asks
 * GeneralSettingsFragment to apply dark mode with the value 2.
 */
package app.ui.screens;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;

public final class DarkRadioListener implements CompoundButton.OnCheckedChangeListener {
    public final GeneralSettingsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the checked transition does anything. Unchecking this button, for example through
        // setChecked(false) from elsewhere, is ignored here.
        if (isChecked) {
            ((AppCompatRadioButton) fragment.getView().findViewById(ViewIds.lightRadioButton)).setChecked(false);
            ((AppCompatRadioButton) fragment.getView().findViewById(ViewIds.systemRadioButton)).setChecked(false);
            fragment.setDarkMode(2);
        }
    }

    public DarkRadioListener(GeneralSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
