/*
 * Click handler that saves auto-connect type 0 to the activity's preferences and then asks the
 * activity to connect. It differs from the type-1 handler only in the stored value.
 */
package app.vpn.connection;

import android.view.View;

import com.melnetec.vpn.vpn.StopVpnActivity;

/* Sets the auto-connect type to 0. */
public final class ModeZeroClickListener implements View.OnClickListener {
    public final /* synthetic */ StopVpnActivity activity;

    public /* synthetic */ ModeZeroClickListener(StopVpnActivity stopVpnActivity) {
        this.activity = stopVpnActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StopVpnActivity stopVpnActivity = this.activity;
        // Saved before connectVpn() is called, so the new type is already stored when connecting
        // begins.
        stopVpnActivity.prefs.setAutoConnectType(0);
        stopVpnActivity.connectVpn();
    }
}
