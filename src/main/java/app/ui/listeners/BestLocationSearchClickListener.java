/*
 * A click handler for the best-location screen that hands the click to
 * BestLocationFinderActivity.skipLocation. It holds no state beyond the activity reference.
 */
package app.ui.listeners;

import android.view.View;

import com.melnetec.vpn.activity.BestLocationFinderActivity;

public final class BestLocationSearchClickListener implements View.OnClickListener {
    public final BestLocationFinderActivity activity;

    public BestLocationSearchClickListener(BestLocationFinderActivity bestLocationFinderActivity) {
        this.activity = bestLocationFinderActivity;
    }

    @Override
    public final void onClick(View view) {
        BestLocationFinderActivity activity = this.activity;
        activity.skipLocation();
    }
}
