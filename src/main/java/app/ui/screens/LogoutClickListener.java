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
        int i = AccountFragment.DEFAULT_FLAG;
        e.g.a.d.w.b builder = new e.g.a.d.w.b(this.owner.getAppContext());
        builder.l(R.string.account_logout_title);
        builder.i(R.string.account_logout_message);
        builder.k(R.string.dialog_sign_out, new ConfirmClickListener(this.owner));
        builder.j(R.string.dialog_cancel, null);
        builder.h();
    }
}
