/*
 * Handles the result of an account lookup for the expired-subscription screen, as a one-argument
 * Kotlin function callback. If the activity's account repository reports a period index other than
 * 3, the screen closes with its exit transition. Otherwise a long toast is shown and the waiting
 * fragment is removed. Both the repository and the waiting fragment must already be set on the
 * activity before the callback runs.
 */
package app.tv.listeners;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.melnetec.v2.R;
import com.melnetec.vpn.model.response.AccountResponseItem;
import com.melnetec.vpn.tv.activity.ExpiredSubscriptionActivity;

import app.data.AccountRepository;
import app.tv.settings.WaitingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ExpiredAccountHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ExpiredSubscriptionActivity activity;

    public ExpiredAccountHandler(ExpiredSubscriptionActivity expiredSubscriptionActivity) {
        super(1);
        this.activity = expiredSubscriptionActivity;
    }

    @Override
    public Object invoke(Object obj) {
        AccountResponseItem accountResponseItem = (AccountResponseItem) obj;
        ExpiredSubscriptionActivity expiredSubscriptionActivity = this.activity;
        AccountRepository accountHelper = expiredSubscriptionActivity.accountHelper;
        // Lateinit check: if accountHelper is still unset, this throws rather than dereferencing
        // null.
        if (accountHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAccountHelper");
            throw null;
        }
        Object data = null;
        // Only a period index of exactly 3 keeps the screen open.
        if (accountHelper.periodIndex != 3) {
            expiredSubscriptionActivity.finishAfterTransition();
        } else {
            if (accountResponseItem != null) {
                data = accountResponseItem.getData();
            }
            // A null response, or one whose getData() is null, shows the network-error message.
            // Any data shows the still-expired message. The duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(expiredSubscriptionActivity, data == null ? R.string.network_error_something_went_wrong : R.string.tv_expired_still, 1).show();
            FragmentManager supportFragmentManager = expiredSubscriptionActivity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            WaitingFragment waitingFragment = expiredSubscriptionActivity.waitingFragment;
            // The transaction is only committed once the fragment is known to be set.
            if (waitingFragment != null) {
                transaction.remove(waitingFragment);
                transaction.commit();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mWaitingFragment");
                throw null;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
