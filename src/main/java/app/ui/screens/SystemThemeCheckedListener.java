/*
 * Radio button handler for the system-theme choice: once checked, it unchecks the dark and light
 * buttons of the given GeneralSettingsFragment and calls setDarkMode(-1).
 */
package app.ui.screens;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;

public final class SystemThemeCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public final GeneralSettingsFragment themeFragment;

   public SystemThemeCheckedListener(GeneralSettingsFragment themeFragment) {
      this.themeFragment = themeFragment;
   }

   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      GeneralSettingsFragment fragment = this.themeFragment;
      // Unchecking this button is ignored, so the mode changes only when another option is
      // selected.
      if (isChecked) {
         ((AppCompatRadioButton) fragment.getView().findViewById(ViewIds.darkRadioButton)).setChecked(false);
         ((AppCompatRadioButton) fragment.getView().findViewById(ViewIds.lightRadioButton)).setChecked(false);
         fragment.setDarkMode(-1);
      }
   }
}
