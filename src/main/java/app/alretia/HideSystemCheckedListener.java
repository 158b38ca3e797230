/*
 * Turns off system-app display when the hide option is checked and the prefs currently show system
 * apps, then rebuilds the adapter's list with false.
 */
package app.alretia;

import android.widget.CompoundButton;

public final class HideSystemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SplitAppsAdapter adapter;

    public HideSystemCheckedListener(SplitAppsAdapter splitAppsAdapter) {
        this.adapter = splitAppsAdapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The pref check skips the save and rebuild when system apps are already hidden.
        if (isChecked && this.adapter.getPrefs().isShowSystemApps()) {
            this.adapter.getPrefs().setShowSystemApps(false);
            this.adapter.updateList(false);
        }
    }
}
