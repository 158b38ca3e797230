/*
 * Click handler that forwards a tap on its view to the held activity, which opens the location
 * chooser itself.
 */
package app.ui.listeners;

import android.view.View;

import com.melnetec.vpn.activity.MainActivity;

public final class MainLocationClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainLocationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openLocationChooser();
    }
}
