/*
 * Kotlin no-argument callback that rebuilds the trusted-network label from the activity's current
 * state and writes it into the label's text view.
 */
package app.vpn.connection;

import com.melnetec.vpn.vpn.StopVpnActivity;
import kotlin.jvm.functions.Function0;

/* Updates the trusted network text view. */
public final class StatusTextUpdater implements Function0 {
    public final /* synthetic */ StopVpnActivity activity;

    public /* synthetic */ StatusTextUpdater(StopVpnActivity stopVpnActivity) {
        this.activity = stopVpnActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        StopVpnActivity stopVpnActivity = this.activity;
        stopVpnActivity.trustedText.setText(stopVpnActivity.buildTrustedNetworkText());
        // Always returns null, so it is used only for its effect on the view.
        return null;
    }
}
