/*
 * Runnable that slides the activity's swipe layout up from one full height below its resting place
 * into position over 300 ms.
 */
package app.vpn.connection;

import android.widget.FrameLayout;

import com.melnetec.vpn.vpn.StopVpnActivity;

/* Runs the slide-in animation. */
public final class SlideInAnimationRunnable implements Runnable {
    public final /* synthetic */ StopVpnActivity activity;

    public /* synthetic */ SlideInAnimationRunnable(StopVpnActivity stopVpnActivity) {
        this.activity = stopVpnActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StopVpnActivity stopVpnActivity = this.activity;
        FrameLayout swipeLayout = stopVpnActivity.swipeLayout;
        // The height is read when this runs, so it needs a laid-out view. With height 0 the view
        // starts in place and does not visibly move.
        swipeLayout.setTranslationY(swipeLayout.getHeight());
        // Makes the layout fully opaque before the slide starts.
        stopVpnActivity.swipeLayout.setAlpha(1.0f);
        stopVpnActivity.swipeLayout.animate().translationY(0.0f).setDuration(300).start();
    }
}
