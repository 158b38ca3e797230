/*
 * Smoothly scrolls the registration scroll view down to the bottom edge of the terms and privacy
 * text.
 */
package app.ui.listeners;

import android.widget.ScrollView;

import com.melnetec.vpn.activity.Register1Activity;
import com.melnetec.vpn.view.CustomTextView;

import app.ids.ViewIds;

public final class Register1ScrollRunnable implements Runnable {
    public final Register1Activity activity;

    public Register1ScrollRunnable(Register1Activity register1Activity) {
        this.activity = register1Activity;
    }

    @Override
    public final void run() {
        Register1Activity activity = this.activity;
        int bottom = ((CustomTextView) activity.findViewById(ViewIds.termsPrivacyTextView)).getBottom();
        int registerScrollView = ViewIds.registerScrollView;
        // The scroll view's bottom padding is added to the text's bottom edge. ScrollView clamps
        // the target to its range, so bottom 900 plus padding 24 aims at y 924.
        int y = ((ScrollView) activity.findViewById(registerScrollView)).getPaddingBottom() + bottom;
        ((ScrollView) activity.findViewById(registerScrollView)).smoothScrollTo(0, y);
    }
}
