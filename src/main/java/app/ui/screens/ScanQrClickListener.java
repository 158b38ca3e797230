/*
 * Opens a QR scanning screen from the account fragment, choosing the activity class from the
 * device_type integer resource.
 */
package app.ui.screens;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.ScanQRActivity;
import com.melnetec.vpn.activity.tablet.ScanQRTabletActivity;

public final class ScanQrClickListener implements View.OnClickListener {
    public final AccountFragment owner;

    public ScanQrClickListener(AccountFragment accountFragment) {
        this.owner = accountFragment;
    }

    @Override
    public final void onClick(View view) {
        Context appContext = this.owner.getAppContext();
        // A device_type of 0 selects ScanQRActivity; any other value selects ScanQRTabletActivity.
        Class cls = appContext.getResources().getInteger(R.integer.device_type) == 0 ? ScanQRActivity.class : ScanQRTabletActivity.class;
        this.owner.startActivity(new Intent(appContext, cls));
    }
}
