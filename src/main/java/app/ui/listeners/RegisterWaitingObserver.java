/*
 * Observes an Integer value for the registration screen and passes it, with the waiting overlay,
 * to Strings.applyVisibility.
 */
package app.ui.listeners;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import app.ids.ViewIds;
import com.melnetec.vpn.activity.Register1Activity;
import kotlin.jvm.internal.Intrinsics;
import app.shared.util.helpers.Strings;

public final class RegisterWaitingObserver implements Observer {
    public final Register1Activity activity;

    public RegisterWaitingObserver(Register1Activity register1Activity) {
        this.activity = register1Activity;
    }

    @Override
    public final void onChanged(Object obj) {
        Register1Activity register1Activity = this.activity;
        // The observed value is cast to Integer, so a value of any other type throws
        // ClassCastException here.
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(register1Activity, "this$0");
        FrameLayout frameLayout = (FrameLayout) register1Activity.findViewById(ViewIds.waitingLayout);
        // If the waiting view is absent from the current layout, findViewById returns null and the
        // update is skipped.
        if (frameLayout != null) {
            Strings.applyVisibility(num, "it", frameLayout);
        }
    }
}
