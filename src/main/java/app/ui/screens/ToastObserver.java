/*
 * Shows each error string observed on the account view model as a long toast, using the fragment's
 * current context.
 */
package app.ui.screens;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

public final class ToastObserver implements Observer<String> {

    public final AccountFragment fragment;

    @Override
    public final void onChanged(String str) {
        Fragment host = fragment;
        Toast.makeText(host.getContext(), str, Toast.LENGTH_LONG).show();
    }

    public ToastObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }
}
