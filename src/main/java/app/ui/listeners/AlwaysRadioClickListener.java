/*
 * Forwards a click on any view it is attached to onto the auto-connect screen's always radio
 * button by checking it. The tap then selects that option just as a direct tap on the button
 * would.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;
import com.melnetec.vpn.activity.AutoConnectDetailsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AlwaysRadioClickListener implements View.OnClickListener {
    public final AutoConnectDetailsActivity activity;

    public AlwaysRadioClickListener(AutoConnectDetailsActivity autoConnectDetailsActivity) {
        this.activity = autoConnectDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        AutoConnectDetailsActivity autoConnectDetailsActivity = this.activity;
        // Throws if the held activity is null, before any view lookup runs.
        Intrinsics.checkNotNullParameter(autoConnectDetailsActivity, "this$0");
        ((AppCompatRadioButton) autoConnectDetailsActivity.findViewById(ViewIds.alwaysRadioButton)).setChecked(true);
    }
}
