/*
 * Scrolls the registration form down to the terms and privacy text. The target is that view's
 * bottom edge plus the scroll view's bottom padding, reached with a smooth scroll.
 */
package app.ui.listeners;

import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnetec.vpn.activity.Register2Activity;
import com.melnetec.vpn.view.CustomTextView;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterScrollRunnable implements Runnable {
    public final Register2Activity activity;

    public RegisterScrollRunnable(Register2Activity register2Activity) {
        this.activity = register2Activity;
    }

    @Override
    public final void run() {
        AppCompatActivity activity = this.activity;
        int sharedState = Register2Activity.sharedState;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Both lookups are cast and used without null checks, so both views must be in the current
        // layout when this runs.
        int bottom = ((CustomTextView) activity.findViewById(ViewIds.termsPrivacyTextView)).getBottom();
        int registerScrollView = ViewIds.registerScrollView;
        // For example, a bottom of 1200 px and padding of 48 px give a target of 1248, and the
        // horizontal offset stays 0.
        int scrollY = ((ScrollView) activity.findViewById(registerScrollView)).getPaddingBottom() + bottom;
        ((ScrollView) activity.findViewById(registerScrollView)).smoothScrollTo(0, scrollY);
    }
}
