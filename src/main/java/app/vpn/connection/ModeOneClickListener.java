/*
 * Click handler that saves auto-connect type 1 to the activity's preferences and then asks the
 * activity to connect. It differs from the type-0 handler only in the stored value.
 */
package app.vpn.connection;

import android.view.View;

import com.melnetec.vpn.vpn.StopVpnActivity;

/* Sets the auto-connect type to 1. */
public final class ModeOneClickListener implements View.OnClickListener {
    public final /* synthetic */ StopVpnActivity activity;

    public /* synthetic */ ModeOneClickListener(StopVpnActivity stopVpnActivity) {
        this.activity = stopVpnActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StopVpnActivity stopVpnActivity = this.activity;
        // Saved before connectVpn() is called, so the new type is already stored when connecting
        // begins.
        stopVpnActivity.prefs.setAutoConnectType(1);
        stopVpnActivity.connectVpn();
    }
}
