/*
 * Closes the invalid-login screen: a click on the view it is attached to finishes the activity,
 * with no result set and no other state changed.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import com.melnetec.vpn.activity.InvalidLoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidLoginCloseListener implements View.OnClickListener {
    public final InvalidLoginActivity activity;

    public InvalidLoginCloseListener(InvalidLoginActivity invalidLoginActivity) {
        this.activity = invalidLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int sharedState = InvalidLoginActivity.sharedState;
        // A null activity fails here before finish is reached.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
