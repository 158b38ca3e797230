package app.ui.listeners;

import android.view.View;

import com.melnetec.vpn.activity.MainActivity;

public final class MainRefreshClickListener2 implements View.OnClickListener {
    public final MainActivity activity;

    public MainRefreshClickListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        activity.openMenu();
    }
}
