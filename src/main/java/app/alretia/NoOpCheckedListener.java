/*
 * Ignores every checked change. It holds no state, so the single INSTANCE can be shared.
 */
package app.alretia;

import android.widget.CompoundButton;

public final class NoOpCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public static final NoOpCheckedListener INSTANCE = new NoOpCheckedListener();

    public NoOpCheckedListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    }
}
