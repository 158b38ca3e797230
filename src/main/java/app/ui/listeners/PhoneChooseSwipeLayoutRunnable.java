/*
 * Slides the phone location chooser's swipe layout into view. It moves the layout down by its own
 * height, makes it fully opaque, then animates it back to its resting position over 300 ms.
 */
package app.ui.listeners;

import app.ids.ViewIds;
import com.melnetec.vpn.activity.PhoneChooseLocationActivity;
import com.melnetec.vpn.view.CustomSwipeLayout;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneChooseSwipeLayoutRunnable implements Runnable {
    public final PhoneChooseLocationActivity activity;

    public PhoneChooseSwipeLayoutRunnable(PhoneChooseLocationActivity phoneChooseLocationActivity) {
        this.activity = phoneChooseLocationActivity;
    }

    @Override
    public final void run() {
        PhoneChooseLocationActivity phoneChooseLocationActivity = this.activity;
        Intrinsics.checkNotNullParameter(phoneChooseLocationActivity, "this$0");
        CustomSwipeLayout customSwipeLayout = (CustomSwipeLayout) phoneChooseLocationActivity.findViewById(ViewIds.swipeLayout);
        // If the layout has a height of 500 px, it starts 500 px lower. Before layout getHeight is
        // 0, so the view starts in place and no slide shows.
        customSwipeLayout.setTranslationY((float) ((CustomSwipeLayout) phoneChooseLocationActivity.findViewById(ViewIds.swipeLayout)).getHeight());
        ((CustomSwipeLayout) phoneChooseLocationActivity.findViewById(ViewIds.swipeLayout)).setAlpha(1.0f);
        customSwipeLayout.animate().translationY(0.0f).setDuration(300).start();
    }
}
