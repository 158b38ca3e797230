/*
 * Reacts to each Integer a LiveData emits on the main screen by updating the expired and expiring
 * banner views. It may then start an auto-connect. State 0 hides the top banner and restores the
 * saved menu icon, system UI mode and status bar color. States 1 and 2 call showExpiringState with
 * false and true, and state 3 shows the expired text and sets isExpired. The flags isBannerShown,
 * isExpired and connectOnStart are fields of MainActivity that this observer reads and writes.
 */
package app.ui.listeners;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.view.CustomTextView;
import com.melnetec.vpn.view.ProgressAnimationView;

import app.ids.ViewIds;

import androidx.lifecycle.Observer;

public final class MainConnectionStateObserver implements Observer {
    public final MainActivity activity;

    public MainConnectionStateObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity activity = this.activity;
        Integer state = (Integer) obj;
        // A null value matches none of the four branches, so only the connect-on-start check at
        // the end runs.
        if (state == null || state.intValue() != 0) {
            if (state == null || state.intValue() != 1) {
                if (state == null || state.intValue() != 2) {
                    if (state != null && state.intValue() == 3) {
                        ((CustomTextView) activity.findViewById(ViewIds.expiredTextView)).setVisibility(0);
                        ((CustomTextView) activity.findViewById(ViewIds.expiringTextView)).setVisibility(8);
                        activity.applyTopBannerStyle();
                        activity.isExpired = true;
                        activity.updateExpiredState();
                    }
                } else {
                    activity.showExpiringState(true);
                }
            } else {
                activity.showExpiringState(false);
            }
        } else {
            // If the banner was shown in the expired state, the connect animation is reset and the
            // circle is drawn as disconnected. Both views are null-checked before use.
            if (activity.isBannerShown && activity.isExpired) {
                ProgressAnimationView animationView = (ProgressAnimationView) activity.findViewById(ViewIds.turnOnOffAnimationView);
                if (animationView != null) {
                    animationView.reset();
                }
                AppCompatImageView circleView = (AppCompatImageView) activity.findViewById(ViewIds.mainCircleImageView);
                if (circleView != null) {
                    circleView.setImageResource(R.drawable.bg_main_circle_disconnected);
                }
            }
            activity.isBannerShown = false;
            ((CustomTextView) activity.findViewById(ViewIds.connectedTextView)).setTextColor(-1);
            activity.setMenuIcon(activity.menuIconRes);
            activity.setSystemUiDark(activity.isSystemUiDark);
            activity.setStatusBarColor(activity.statusBarColor);
            ((FrameLayout) activity.findViewById(ViewIds.topBannerLayout)).setVisibility(8);
            activity.isExpired = false;
            activity.updateExpiredState();
        }
        // Connect on start: the VPN off, Main connects as its connect button does, not for an expired account
        if (activity.connectOnStart) {
            // The flag is cleared before the checks, so each set of connectOnStart gives at most
            // one attempt, even when the conditions fail.
            activity.connectOnStart = false;
            if (!activity.isConnecting && !activity.isExpired && !activity.viewModel.isActive()) {
                activity.viewModel.connectAutoConnectLocation();
            }
        }
    }
}
