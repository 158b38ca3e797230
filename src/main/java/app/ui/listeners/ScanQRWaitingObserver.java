/*
 * Applies each observed Integer as the visibility of the waiting overlay on the QR scan screen.
 * The value must be one of the View visibility constants.
 */
package app.ui.listeners;

import android.widget.FrameLayout;

import com.melnetec.vpn.activity.ScanQRActivity;

import androidx.lifecycle.Observer;

import app.ids.ViewIds;

public final class ScanQRWaitingObserver implements Observer {
    public final ScanQRActivity activity;

    public ScanQRWaitingObserver(ScanQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer visibility = (Integer) obj;
        // A null value leaves the overlay as it was.
        if (visibility != null) {
            ((FrameLayout) activity.findViewById(ViewIds.waitingLayout)).setVisibility(visibility);
        }
    }
}
