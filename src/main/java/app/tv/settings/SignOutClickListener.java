/*
 * When clicked, opens the sign-out dialog activity from the account fragment with a scene
 * transition animation. It uses request code 123 so the fragment can tell this result apart from
 * others.
 */
package app.tv.settings;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melnetec.vpn.tv.dialog.DialogSignOutActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SignOutClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    public SignOutClickListener(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountFragment accountFragment = this.fragment;
        Intrinsics.checkNotNullParameter(accountFragment, "this$0");
        FragmentActivity activity = accountFragment.getActivity();
        // The activity and the context must both be non-null, which means the fragment must be
        // attached; otherwise these checks throw.
        Intrinsics.checkNotNull(activity);
        Bundle options = ActivityOptions.makeSceneTransitionAnimation(activity).toBundle();
        Context context = accountFragment.getContext();
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        Intrinsics.checkNotNullParameter(context, "context");
        // The result for request code 123 comes back through the fragment's onActivityResult.
        accountFragment.startActivityForResult(new Intent(context, DialogSignOutActivity.class), 123, options);
    }
}
