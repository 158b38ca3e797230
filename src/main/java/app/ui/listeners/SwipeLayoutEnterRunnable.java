/*
 * Slides the auto-connect details swipe layout into view. It offsets the layout downward by its
 * measured height, sets alpha to 1, and animates translationY back to 0 over 300 ms.
 */
package app.ui.listeners;

import app.ids.ViewIds;
import com.melnetec.vpn.activity.AutoConnectDetailsActivity;
import com.melnetec.vpn.view.CustomSwipeLayout;

public final class SwipeLayoutEnterRunnable implements Runnable {
    public final AutoConnectDetailsActivity activity;

    public SwipeLayoutEnterRunnable(AutoConnectDetailsActivity autoConnectDetailsActivity) {
        this.activity = autoConnectDetailsActivity;
    }

    @Override
    public final void run() {
        // No null check is made on the activity here. A null activity fails at findViewById with a
        // NullPointerException.
        AutoConnectDetailsActivity autoConnectDetailsActivity = this.activity;
        CustomSwipeLayout customSwipeLayout = (CustomSwipeLayout) autoConnectDetailsActivity.findViewById(ViewIds.swipeLayout);
        customSwipeLayout.setTranslationY((float) ((CustomSwipeLayout) autoConnectDetailsActivity.findViewById(ViewIds.swipeLayout)).getHeight());
        ((CustomSwipeLayout) autoConnectDetailsActivity.findViewById(ViewIds.swipeLayout)).setAlpha(1.0f);
        customSwipeLayout.animate().translationY(0.0f).setDuration(300).start();
    }
}
