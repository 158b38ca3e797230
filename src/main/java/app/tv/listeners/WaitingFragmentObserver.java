/*
 * Shows or removes the support screen's waiting fragment from an observed integer state. A value
 * of 0 adds the fragment over android.R.id.content, tagged with its simple class name, unless one
 * with that tag is already present. Null or any other value removes it. Both paths commit a
 * transaction on the activity's support FragmentManager, and both throw if the waitingFragment
 * field is still null.
 */
package app.tv.listeners;

import androidx.fragment.app.FragmentManager;

import com.melnetec.vpn.tv.activity.SupportActivity;

import app.tv.settings.WaitingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WaitingFragmentObserver implements androidx.lifecycle.Observer {
    public final SupportActivity activity;

    public WaitingFragmentObserver(SupportActivity supportActivity) {
        this.activity = supportActivity;
    }

    @Override
    public final void onChanged(Object value) {
        SupportActivity supportActivity = this.activity;
        Integer num = (Integer) value;
        Intrinsics.checkNotNullParameter(supportActivity, "this$0");
        // Removal runs for any non-zero or null state, even if the fragment was never added.
        if (num == null || num.intValue() != 0) {
            FragmentManager supportFragmentManager = supportActivity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction removeTransaction = supportFragmentManager.beginTransaction();
            WaitingFragment waitingFragment = supportActivity.waitingFragment;
            if (waitingFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mWaitingFragment");
                throw null;
            } else {
                removeTransaction.remove(waitingFragment);
                removeTransaction.commit();
                return;
            }
        } else if (supportActivity.getSupportFragmentManager().findFragmentByTag(WaitingFragment.class.getSimpleName()) == null) {
            FragmentManager supportFragmentManager2 = supportActivity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction addTransaction = supportFragmentManager2.beginTransaction();
            WaitingFragment waitingFragment2 = supportActivity.waitingFragment;
            if (waitingFragment2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mWaitingFragment");
                throw null;
            } else {
                // The tag used here must match the lookup above, or duplicate adds would not be
                // detected.
                addTransaction.add(android.R.id.content, waitingFragment2, WaitingFragment.class.getSimpleName());
                addTransaction.commit();
            }
        }
    }
}
