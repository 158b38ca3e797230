package app.ui.listeners;

import android.view.View;

import com.melnetec.vpn.activity.MainActivity;

public final class MainStatusClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainStatusClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openLocationChooser();
    }
}
