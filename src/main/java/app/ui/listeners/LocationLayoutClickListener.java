/*
 * Forwards a click to the activity's location layout by calling performClick on it. The click
 * therefore runs whatever click handling that layout already has.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;

import app.ids.ViewIds;
import com.melnetec.vpn.activity.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LocationLayoutClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public LocationLayoutClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        boolean z = MainActivity.isInForeground;
        // Throws if no activity was captured; the lookup below has no null check, so the location
        // layout must exist in the activity's current layout.
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        ((FrameLayout) mainActivity.findViewById(ViewIds.locationLayout)).performClick();
    }
}
