/*
 * Opens the auto-connect details screen when the bound view is tapped. The listener keeps the
 * fragment it was built with, and on each click it starts a new activity from that fragment using
 * the fragment's application context.
 */
package app.ui.screens;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melnetec.vpn.activity.AutoConnectDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AutoConnectDetailsClickListener implements View.OnClickListener {
    public final AutoConnectFragment owner;

    public AutoConnectDetailsClickListener(AutoConnectFragment autoConnectFragment) {
        this.owner = autoConnectFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AutoConnectFragment autoConnectFragment = this.owner;
        // Fails fast with an exception if the fragment is null, before any context lookup or
        // activity start.
        Intrinsics.checkNotNullParameter(autoConnectFragment, "this$0");
        Context appContext = autoConnectFragment.getAppContext();
        Intrinsics.checkNotNullParameter(appContext, "context");
        autoConnectFragment.startActivity(new Intent(appContext, AutoConnectDetailsActivity.class));
    }
}
