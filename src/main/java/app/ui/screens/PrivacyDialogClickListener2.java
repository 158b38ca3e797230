package app.ui.screens;

import android.view.View;

import com.melnetec.v2.R;

public final class PrivacyDialogClickListener2 implements View.OnClickListener {
   public final PrivacySettingsFragment settingsFragment;

   public PrivacyDialogClickListener2(PrivacySettingsFragment settingsFragment) {
      this.settingsFragment = settingsFragment;
   }

   @Override
   public final void onClick(View v) {
      PrivacySettingsFragment fragment = this.settingsFragment;
      e.g.a.d.w.b builder = new e.g.a.d.w.b(fragment.requireContext());
      builder.l(R.string.privacy_we_block_handled_in_dashboard_title);
      builder.i(R.string.privacy_we_block_handled_in_dashboard);
      builder.k(R.string.privacy_we_block_go_client_area, new OpenClientAreaClickListener(fragment));
      builder.j(R.string.dialog_cancel, DismissClickListener.INSTANCE);
      fragment.dialog = builder.h();
   }
}
