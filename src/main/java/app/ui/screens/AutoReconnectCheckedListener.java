/*
 * Saves the auto-reconnect switch state to preferences each time it flips, and shows a short toast
 * when a connection is already up.
 */
package app.ui.screens;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;

public final class AutoReconnectCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public final PrivacySettingsFragment settingsFragment;

   public AutoReconnectCheckedListener(PrivacySettingsFragment settingsFragment) {
      this.settingsFragment = settingsFragment;
   }

   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      PrivacySettingsFragment fragment = this.settingsFragment;
      fragment.getPrefs().getPrefs().setBoolean("isAutoReconnectOn", isChecked);
      Context context = fragment.getAppContext();
      // The preference is written first in every case. The toast appears only while the status
      // helper reports a connection, and duration 0 is Toast.LENGTH_SHORT.
      if (MyApplication.Companion.getInstance().getMStatusHelper().isConnected()) {
         Toast.makeText(context, R.string.settings_changes_will_apply, 0).show();
      }
   }
}
