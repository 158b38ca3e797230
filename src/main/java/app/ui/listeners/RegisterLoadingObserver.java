/*
 * Observer for the registration screen that receives Integer values and passes each one, with the
 * label "it", to Strings.applyVisibility for the waitingLayout frame.
 */
package app.ui.listeners;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.melnetec.vpn.activity.Register2Activity;

import app.shared.util.helpers.Strings;
import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterLoadingObserver implements Observer {
    public final Register2Activity activity;

    public RegisterLoadingObserver(Register2Activity register2Activity) {
        this.activity = register2Activity;
    }

    @Override
    public final void onChanged(Object obj) {
        AppCompatActivity activity = this.activity;
        // The cast is unchecked, so emitting anything other than an Integer throws
        // ClassCastException.
        Integer integer = (Integer) obj;
        int sharedState = Register2Activity.sharedState;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        FrameLayout layout = (FrameLayout) activity.findViewById(ViewIds.waitingLayout);
        // If the current layout has no waitingLayout, the value is dropped without error.
        if (layout != null) {
            Strings.applyVisibility(integer, "it", layout);
        }
    }
}
