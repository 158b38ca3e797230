/*
 * The counterpart of the hide handler: when show is checked and the prefs currently hide system
 * apps, it stores true and rebuilds the list with true.
 */
package app.alretia;

import android.widget.CompoundButton;

public final class ShowSystemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SplitAppsAdapter adapter;

    public ShowSystemCheckedListener(SplitAppsAdapter splitAppsAdapter) {
        this.adapter = splitAppsAdapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The pref check skips the save and rebuild when system apps are already shown.
        if (isChecked && !this.adapter.getPrefs().isShowSystemApps()) {
            this.adapter.getPrefs().setShowSystemApps(true);
            this.adapter.updateList(true);
        }
    }
}
