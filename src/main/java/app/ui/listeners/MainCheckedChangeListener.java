/*
 * Saves the state of a checkable control as the help-improve preference in the main activity's
 * preferences.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.melnetec.vpn.activity.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public MainCheckedChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        MainActivity mainActivity = this.activity;
        boolean z2 = MainActivity.isInForeground;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // The new checked state is stored directly, so checking the control enables the setting
        // and unchecking disables it.
        mainActivity.mPrefs.setHelpImproveEnabled(z);
    }
}
