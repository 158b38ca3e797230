/*
 * Lifecycle observer that ignores each emitted value and tells the account fragment to refresh its
 * account status.
 */
package app.ui.screens;

import androidx.lifecycle.Observer;

public final class AccountObserver implements Observer {
   public final AccountFragment fragment;

   public AccountObserver(AccountFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      this.fragment.refreshAccountStatus();
   }
}
