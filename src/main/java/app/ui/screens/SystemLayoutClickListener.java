/*
 * A tap anywhere on the system-theme row checks the system radio button. setChecked(true) fires
 * that button's OnCheckedChangeListener only if the button was unchecked.
 */
package app.ui.screens;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;

public final class SystemLayoutClickListener implements View.OnClickListener {
    public final GeneralSettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        ((AppCompatRadioButton) fragment.getView().findViewById(ViewIds.systemRadioButton)).setChecked(true);
    }

    public SystemLayoutClickListener(GeneralSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
