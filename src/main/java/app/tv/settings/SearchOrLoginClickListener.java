/*
 * Chooses where a click on the main screen leads. With no stored access token it opens the login
 * screen, otherwise the search screen. Each is started for a result, so MainFragment receives the
 * outcome under its request code.
 */
package app.tv.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melnetec.vpn.tv.activity.LoginActivity;
import com.melnetec.vpn.tv.activity.SearchActivity;
import com.melnetec.vpn.tv.fragment.MainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchOrLoginClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public SearchOrLoginClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        int requestCode;
        MainFragment mainFragment = this.fragment;
        Intrinsics.checkNotNullParameter(mainFragment, "this$0");
        String accessToken = mainFragment.getPrefs().getAccessToken();
        boolean z = true;
        // A null token and an empty one are both treated as signed out.
        if (accessToken == null || accessToken.length() == 0) {
            z = false;
        }
        if (!z) {
            Context context = mainFragment.mContext;
            if (context != null) {
                intent = new Intent(context, LoginActivity.class);
                // Request code 1000 marks a login result, and 2000 below marks a search result,
                // when they return to the fragment.
                requestCode = 1000;
            } else {
                // Throws if the fragment's context field was never set.
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
        } else {
            Context context2 = mainFragment.mContext;
            if (context2 != null) {
                intent = new Intent(context2, SearchActivity.class);
                requestCode = 2000;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
        }
        mainFragment.startActivityForResult(intent, requestCode);
    }
}
