/*
 * Reacts to the connect-on-start toggle. It saves the new state under "isConnectOnStartOn" and
 * then updates the owning AutoConnectFragment's status label to match.
 */
package app.ui.screens;

import android.widget.CompoundButton;

import com.melnetec.v2.R;
import com.melnetec.vpn.view.CustomTextView;

import app.ids.ViewIds;

public final class ConnectOnStartListener implements CompoundButton.OnCheckedChangeListener {
    public final AutoConnectFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The preference is written first. The label then follows isChecked: true shows
        // auto_connect_on and false shows auto_connect_off.
        fragment.getPrefs().getPrefs().setBoolean("isConnectOnStartOn", isChecked);
        ((CustomTextView) fragment.getView().findViewById(ViewIds.onStartStatusTextView))
                .setText(isChecked ? R.string.auto_connect_on : R.string.auto_connect_off);
    }

    public ConnectOnStartListener(AutoConnectFragment fragment) {
        this.fragment = fragment;
    }
}
