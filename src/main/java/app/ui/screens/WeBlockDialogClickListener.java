/*
 * Click handler that shows an alert from the given PrivacySettingsFragment saying the setting is
 * handled in the dashboard. It offers a client-area button handled by OpenBillingClickListener and
 * a cancel button that only dismisses.
 */
package app.ui.screens;

import android.view.View;

import com.melnetec.v2.R;

public final class WeBlockDialogClickListener implements View.OnClickListener {
   public final PrivacySettingsFragment settingsFragment;

   public WeBlockDialogClickListener(PrivacySettingsFragment settingsFragment) {
      this.settingsFragment = settingsFragment;
   }

   @Override
   public final void onClick(View v) {
      PrivacySettingsFragment fragment = this.settingsFragment;
      com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(fragment.requireContext());
      builder.setTitle(R.string.privacy_we_block_handled_in_dashboard_title);
      builder.setMessage(R.string.privacy_we_block_handled_in_dashboard);
      builder.setPositiveButton(R.string.privacy_we_block_go_client_area, new OpenBillingClickListener(fragment));
      builder.setNegativeButton(R.string.dialog_cancel, DismissClickListener.INSTANCE);
      // show() builds and displays the dialog; the returned reference overwrites the fragment's
      // dialog field on every click.
      fragment.dialog = builder.show();
   }
}
