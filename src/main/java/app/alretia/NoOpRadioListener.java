/*
 * A shared, stateless radio-button listener that ignores every checked-state change, whatever the
 * new state.
 */
package app.alretia;

import android.widget.CompoundButton;

public final class NoOpRadioListener implements CompoundButton.OnCheckedChangeListener {
    public static final NoOpRadioListener INSTANCE = new NoOpRadioListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    }
}
