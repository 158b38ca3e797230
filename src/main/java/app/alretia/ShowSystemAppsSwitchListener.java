/*
 * Toggling the switch stores whether system apps are shown and rebuilds the adapter's list with
 * that setting.
 */
package app.alretia;

import android.widget.CompoundButton;

public final class ShowSystemAppsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SplitAppsAdapter owner;

    public ShowSystemAppsSwitchListener(SplitAppsAdapter self) {
        this.owner = self;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SplitAppsAdapter self = this.owner;
        // The value is saved under the "showSystemApps" key before the list is rebuilt. The same z
        // is also passed to updateList directly.
        self.getPrefs().getPrefs().setBoolean("showSystemApps", z);
        self.updateList(z);
    }

}
