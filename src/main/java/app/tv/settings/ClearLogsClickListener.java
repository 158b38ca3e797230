/*
 * Click handler that empties the VPN status log and then blanks the debug text view of the given
 * DebugInfoFragment.
 */
package app.tv.settings;

import android.view.View;

import app.ids.ViewIds;

import com.melnetec.vpn.view.CustomTextView;

import de.blinkt.openvpn.core.VpnStatus;

public final class ClearLogsClickListener implements View.OnClickListener {
    public final DebugInfoFragment fragment;

    public ClearLogsClickListener(DebugInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Holds the VpnStatus class monitor, the same lock that any static synchronized VpnStatus
        // method takes.
        synchronized (VpnStatus.class) {
            VpnStatus.clearLog();
        }
        
        View debugTextView = fragment.getView() == null ? null : fragment.getView().findViewById(ViewIds.debugTextView);
        ((CustomTextView) debugTextView).setText("");
    }
}
