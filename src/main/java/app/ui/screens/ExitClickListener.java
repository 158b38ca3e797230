/*
 * Click handler that finishes the activity hosting the account fragment.
 */
package app.ui.screens;

import android.app.Activity;
import android.view.View;

public final class ExitClickListener implements View.OnClickListener {
   public final AccountFragment fragment;

   public ExitClickListener(AccountFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View v) {
      // getActivity returns null when the fragment is detached, and then the click does nothing.
      Activity activity = this.fragment.getActivity();
      if (activity != null) {
         activity.finish();
      }
   }
}
