/*
 * Asks for confirmation before signing out. A click builds and shows a Material dialog with the
 * logout title and message. Its positive button passes control to ConfirmClickListener for the
 * same fragment, and the null negative handler lets cancel simply dismiss the dialog.
 */
package app.ui.screens;

import android.view.View;

import com.melnetec.v2.R;

public final class LogoutClickListener implements View.OnClickListener {
    public final AccountFragment owner;

    public LogoutClickListener(AccountFragment accountFragment) {
        this.owner = accountFragment;
    }

    @Override
    public final void onClick(View view) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this.owner.getAppContext());
        builder.setTitle(R.string.account_logout_title);
        builder.setMessage(R.string.account_logout_message);
        builder.setPositiveButton(R.string.dialog_sign_out, new ConfirmClickListener(this.owner));
        builder.setNegativeButton(R.string.dialog_cancel, null);
        builder.show();
    }
}
