/*
 * Each time the observed account data changes, this asks the account fragment to refresh its
 * status. updateStatus takes no argument, so the delivered item serves only as the trigger.
 */
package app.tv.settings;

import androidx.lifecycle.Observer;

import com.melnetec.vpn.model.response.AccountResponseItem;

import kotlin.jvm.internal.Intrinsics;

public final class AccountChangeObserver implements Observer {
    public final AccountFragment fragment;

    public AccountChangeObserver(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object item) {
        AccountFragment accountFragment = this.fragment;
        AccountResponseItem accountResponse = (AccountResponseItem) item;
        Intrinsics.checkNotNullParameter(accountFragment, "this$0");
        accountFragment.updateStatus();
    }
}
