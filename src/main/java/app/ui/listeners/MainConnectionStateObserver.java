package app.ui.listeners;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.view.CustomTextView;
import com.melnetec.vpn.view.ProgressAnimationView;

import app.ids.ViewIds;

import g.r.Observer;

public final class MainConnectionStateObserver implements Observer {
    public final MainActivity activity;

    public MainConnectionStateObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity activity = this.activity;
        Integer state = (Integer) obj;
        if (state == null || state.intValue() != 0) {
            if (state == null || state.intValue() != 1) {
                if (state == null || state.intValue() != 2) {
                    if (state != null && state.intValue() == 3) {
                        ((CustomTextView) activity.findViewById(ViewIds.expiredTextView)).setVisibility(0);
                        ((CustomTextView) activity.findViewById(ViewIds.expiringTextView)).setVisibility(8);
                        activity.showExpired();
                        activity.mIsExpired = true;
                        activity.updateViews();
                    }
                } else {
                    activity.showConnected(true);
                }
            } else {
                activity.showConnected(false);
            }
        } else {
            if (activity.mIsConnected && activity.mIsExpired) {
                ProgressAnimationView animationView = (ProgressAnimationView) activity.findViewById(ViewIds.turnOnOffAnimationView);
                if (animationView != null) {
                    animationView.reset();
                }
                AppCompatImageView circleView = (AppCompatImageView) activity.findViewById(ViewIds.mainCircleImageView);
                if (circleView != null) {
                    circleView.setImageResource(R.drawable.bg_main_circle_disconnected);
                }
            }
            activity.mIsConnected = false;
            ((CustomTextView) activity.findViewById(ViewIds.connectedTextView)).setTextColor(-1);
            activity.updateTitle(activity.mTitle);
            activity.updateSubtitle(activity.mSubtitle);
            activity.updateInfo(activity.mInfo);
            ((FrameLayout) activity.findViewById(ViewIds.topBannerLayout)).setVisibility(8);
            activity.mIsExpired = false;
            activity.updateViews();
        }
    }
}
