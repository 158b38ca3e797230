/*
 * Dialog button handler that asks the given AccountFragment's view model to deprovision WireGuard,
 * ignoring which button was pressed and doing nothing when that view model is null.
 */
package app.ui.screens;

import android.content.DialogInterface;

import app.viewmodel.DeprovisionViewModel;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
   public final AccountFragment fragment;

   public ConfirmClickListener(AccountFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      DeprovisionViewModel viewModel = this.fragment.viewModel;
      if (viewModel != null) {
         viewModel.deprovisionWireGuard();
      }
   }
}
