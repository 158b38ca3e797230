/*
 * When run, moves focus to the logout layout inside the account fragment's view.
 */
package app.tv.settings;

import android.view.View;
import android.widget.FrameLayout;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutFocusRunnable implements Runnable {
    public final AccountFragment fragment;

    public LogoutFocusRunnable(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AccountFragment accountFragment = this.fragment;
        Intrinsics.checkNotNullParameter(accountFragment, "this$0");
        View view = accountFragment.getView();
        FrameLayout frameLayout = (FrameLayout) (view == null ? null : view.findViewById(ViewIds.logoutLayout));
        // Both lookups can yield null, when the fragment has no view or the layout is absent, and
        // in either case nothing happens.
        if (frameLayout != null) {
            frameLayout.requestFocus();
        }
    }
}
