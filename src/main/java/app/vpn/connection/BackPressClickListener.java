/*
 * Click handler that sends any tap to the activity's back-press handling. It ignores the clicked
 * view, so one instance can serve several views.
 */
package app.vpn.connection;

import android.view.View;

import com.melnetec.vpn.vpn.StopVpnActivity;

/* Delegates to onBackPressed(). */
public final class BackPressClickListener implements View.OnClickListener {
    public final /* synthetic */ StopVpnActivity activity;

    public /* synthetic */ BackPressClickListener(StopVpnActivity stopVpnActivity) {
        this.activity = stopVpnActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
