/*
 * Back button listener for the tablet settings screen: a click is routed into the activity's own
 * onBackPressed, so the activity's back handling decides what happens.
 */
package app.ui.callbacks.tablet;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.melnetec.vpn.activity.tablet.SettingsTabletActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsBackClickListener implements View.OnClickListener {
    public final SettingsTabletActivity activity;

    public SettingsBackClickListener(SettingsTabletActivity settingsTabletActivity) {
        this.activity = settingsTabletActivity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        int sharedState = SettingsTabletActivity.sharedState;
        // A listener built with a null activity fails here with a NullPointerException before
        // onBackPressed is reached.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
