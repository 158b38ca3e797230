/*
 * Shows each message string emitted by the observed data as a toast in the account fragment's
 * context.
 */
package app.tv.settings;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorToastObserver implements Observer {
    public final AccountFragment fragment;

    public ErrorToastObserver(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object message) {
        AccountFragment accountFragment = this.fragment;
        String message2 = (String) message;
        Intrinsics.checkNotNullParameter(accountFragment, "this$0");
        Context context = accountFragment.getContext();
        // The context is read from the fragment when the message arrives, not when the observer is
        // created.
        Toast.makeText(context, message2, 1).show();
    }
}
