/*
 * Smoothly scrolls the reset-password scroll view to a vertical offset equal to the reset button's
 * bottom edge plus the scroll view's bottom padding.
 */
package app.ui.listeners;

import android.widget.ScrollView;

import com.melnetec.vpn.activity.ResetPasswordActivity;
import com.melnetec.vpn.view.CustomButton;

import app.ids.ViewIds;

public final class ResetScrollRunnable implements Runnable {
    public final ResetPasswordActivity activity;

    public ResetScrollRunnable(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Worked example: a button bottom of 900 and padding of 40 give scrollY 940. getBottom
        // holds a real value only after layout has run.
        int bottom = ((CustomButton) activity.findViewById(ViewIds.resetButton)).getBottom();
        int scrollY = ((ScrollView) activity.findViewById(ViewIds.scrollView)).getPaddingBottom() + bottom;
        ((ScrollView) activity.findViewById(ViewIds.scrollView)).smoothScrollTo(0, scrollY);
    }
}
