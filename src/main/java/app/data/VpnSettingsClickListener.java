/*
 * On any dialog button click, opens the system VPN settings screen; neither the dialog nor which
 * button was pressed affects the action.
 */
package app.data;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public final class VpnSettingsClickListener implements DialogInterface.OnClickListener {

   public final Context context;


   public VpnSettingsClickListener(Context context) {
      this.context = context;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Intent intent = new Intent("android.net.vpn.SETTINGS");
      intent.setFlags(268435456);
      // If the screen cannot be started, the error is printed instead of escaping the click
      // handler.
      try {
         this.context.startActivity(intent);
      } catch (Exception error) {
         error.printStackTrace();
      }
   }
}
