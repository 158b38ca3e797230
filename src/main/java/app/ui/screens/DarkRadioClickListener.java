/*
 * Click handler that checks the dark radio button in the general settings fragment's view,
 * whatever view was clicked. It relies on the fragment's view still existing when the click
 * arrives.
 */
package app.ui.screens;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;

public final class DarkRadioClickListener implements View.OnClickListener {
   public final GeneralSettingsFragment themeFragment;

   public DarkRadioClickListener(GeneralSettingsFragment themeFragment) {
      this.themeFragment = themeFragment;
   }

   @Override
   public final void onClick(View v) {
      View view = this.themeFragment.getView();
      ((AppCompatRadioButton) view.findViewById(ViewIds.darkRadioButton)).setChecked(true);
   }
}
