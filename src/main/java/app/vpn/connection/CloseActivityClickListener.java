package app.vpn.connection;

import android.view.View;

import com.melnetec.vpn.vpn.StopVpnActivity;

/* Resets the connection state and closes the activity on click. */
public final class CloseActivityClickListener implements View.OnClickListener {
    public final /* synthetic */ StopVpnActivity activity;

    public /* synthetic */ CloseActivityClickListener(StopVpnActivity stopVpnActivity) {
        this.activity = stopVpnActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StopVpnActivity stopVpnActivity = this.activity;
        stopVpnActivity.connectionState = 0;
        stopVpnActivity.onBackPressed();
    }
}
