/*
 * Stateless dialog button handler, shared through INSTANCE, that dismisses whichever dialog it is
 * attached to.
 */
package app.ui.screens;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
   public static final DismissClickListener INSTANCE = new DismissClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
