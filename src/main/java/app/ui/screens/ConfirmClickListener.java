package app.ui.screens;

import android.content.DialogInterface;

import app.viewmodel.AccountViewModel;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
   public final AccountFragment fragment;

   public ConfirmClickListener(AccountFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      AccountViewModel viewModel = this.fragment.viewModel;
      if (viewModel != null) {
         viewModel.confirmAction();
      }
   }
}
