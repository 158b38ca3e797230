/*
 * Watches the QR authorisation result. When it becomes true, it shows a short success toast and
 * closes the scan screen; a false value changes nothing.
 */
package app.ui.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.ScanQRActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ScanQrAuthResultObserver implements Observer {
    public final ScanQRActivity activity;

    public ScanQrAuthResultObserver(ScanQRActivity scanQRActivity) {
        this.activity = scanQRActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ScanQRActivity scanQRActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int i = ScanQRActivity.initialMode;
        Intrinsics.checkNotNullParameter(scanQRActivity, "this$0");
        // A null value throws here, before the boolean is read.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            // 0 is Toast.LENGTH_SHORT; the toast uses the application context path through the
            // activity and stays visible after finish.
            Toast.makeText(scanQRActivity, R.string.scan_qr_auth_success, 0).show();
            scanQRActivity.finish();
        }
    }
}
