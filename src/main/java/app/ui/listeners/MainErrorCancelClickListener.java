/*
 * Forwards a click to the MainActivity held from construction so it resets its try-again layout;
 * the clicked view is ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.melnetec.vpn.activity.MainActivity;


public final class MainErrorCancelClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainErrorCancelClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        activity.resetTryAgainLayout();
    }
}
