/*
 * Hide callback for the custom swipe layout: once the layout is swiped away, the activity returns
 * its connection state as the result code and finishes.
 */
package app.vpn.connection;

import com.melnetec.vpn.view.CustomSwipeLayout;
import com.melnetec.vpn.vpn.StopVpnActivity;

/* Finishes the activity on swipe. */
public final class SwipeDismissListener implements CustomSwipeLayout.OnHideListener {
    public final /* synthetic */ StopVpnActivity activity;

    public /* synthetic */ SwipeDismissListener(StopVpnActivity stopVpnActivity) {
        this.activity = stopVpnActivity;
    }

    @Override // com.melnetec.vpn.view.CustomSwipeLayout.OnHideListener
    public final void onHide() {
        StopVpnActivity stopVpnActivity = this.activity;
        // Must come before finish() for the calling activity to receive this result.
        stopVpnActivity.setResult(stopVpnActivity.connectionState);
        stopVpnActivity.finish();
    }
}
