/*
 * A shared, stateless switch listener that ignores every checked-state change, whatever the new
 * state.
 */
package app.alretia;

import android.widget.CompoundButton;

public final class NoOpSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static final NoOpSwitchListener INSTANCE = new NoOpSwitchListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    }
}
