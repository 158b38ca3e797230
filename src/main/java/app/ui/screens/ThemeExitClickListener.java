/*
 * Click handler that finishes the activity hosting the general settings fragment.
 */
package app.ui.screens;

import android.app.Activity;
import android.view.View;

public final class ThemeExitClickListener implements View.OnClickListener {
   public final GeneralSettingsFragment fragment;

   public ThemeExitClickListener(GeneralSettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View v) {
      // getActivity returns null when the fragment is detached, and then the click is ignored.
      Activity activity = this.fragment.getActivity();
      if (activity != null) {
         activity.finish();
      }
   }
}
