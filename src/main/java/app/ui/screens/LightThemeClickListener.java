/*
 * Selects the light theme option by checking the light radio button in the owning fragment's view
 * whenever the bound view is clicked; the fragment's view must exist at that point.
 */
package app.ui.screens;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;

public final class LightThemeClickListener implements View.OnClickListener {
    public final GeneralSettingsFragment owner;

    public LightThemeClickListener(GeneralSettingsFragment generalSettingsFragment) {
        this.owner = generalSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((AppCompatRadioButton) this.owner.getView().findViewById(ViewIds.lightRadioButton)).setChecked(true);
    }
}
