/*
 * Closes the QR scanning screen when the view it is attached to is clicked, by calling finish on
 * the activity captured at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.melnetec.vpn.activity.ScanQRActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CloseActivityClickListener implements View.OnClickListener {
    public final ScanQRActivity activity;

    public CloseActivityClickListener(ScanQRActivity scanQRActivity) {
        this.activity = scanQRActivity;
    }

    @Override
    public final void onClick(View view) {
        ScanQRActivity scanQRActivity = this.activity;
        int i = ScanQRActivity.initialMode;
        // Throws a NullPointerException before finish if the listener was built without an
        // activity.
        Intrinsics.checkNotNullParameter(scanQRActivity, "this$0");
        scanQRActivity.finish();
    }
}
