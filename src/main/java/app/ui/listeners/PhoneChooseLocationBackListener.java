/*
 * Routes a click on any view it is attached to onto the phone location chooser's onBackPressed, so
 * the click behaves like the system back action.
 */
package app.ui.listeners;

import android.view.View;

import com.melnetec.vpn.activity.PhoneChooseLocationActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneChooseLocationBackListener implements View.OnClickListener {
    public final PhoneChooseLocationActivity activity;

    public PhoneChooseLocationBackListener(PhoneChooseLocationActivity phoneChooseLocationActivity) {
        this.activity = phoneChooseLocationActivity;
    }

    @Override
    public final void onClick(View view) {
        PhoneChooseLocationActivity phoneChooseLocationActivity = this.activity;
        // Throws if the held activity is null.
        Intrinsics.checkNotNullParameter(phoneChooseLocationActivity, "this$0");
        phoneChooseLocationActivity.onBackPressed();
    }
}
