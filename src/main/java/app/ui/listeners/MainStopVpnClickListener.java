/*
 * On click, resets the main screen's retry layout, then sends OpenVPNService a start command
 * carrying the STOP_KILLSWITCH action.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.melnetec.vpn.activity.MainActivity;

import de.blinkt.openvpn.core.OpenVPNService;
import kotlin.jvm.internal.Intrinsics;

public final class MainStopVpnClickListener implements View.OnClickListener {

  public final MainActivity activity;

  public MainStopVpnClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    MainActivity activity = this.activity;
    boolean isInForeground = MainActivity.isInForeground;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.resetTryAgainLayout();
    // startService delivers the action to the service's command handling; a service that is
    // already running gets it without being created again.
    activity.startService(new Intent(activity, OpenVPNService.class).setAction("de.blinkt.openvpn.STOP_KILLSWITCH"));
  }
}
