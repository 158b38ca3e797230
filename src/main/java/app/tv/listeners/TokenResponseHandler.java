/*
 * Handles a TV-token response: only when the result equals "success" does it store the returned id
 * as the fragment's uuid and start loginWithToken with that same id. Any other result, including
 * null, does nothing.
 */
package app.tv.listeners;

import com.melnetec.vpn.model.response.TVTokenResponseItem;
import com.melnetec.vpn.tv.activity.LoginActivity.FirstStepFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TokenResponseHandler implements io.reactivex.functions.Consumer {
    public final FirstStepFragment activity;

    public TokenResponseHandler(FirstStepFragment firstStepFragment) {
        this.activity = firstStepFragment;
    }

    @Override
    public final void accept(Object value) {
        FirstStepFragment firstStepFragment = this.activity;
        TVTokenResponseItem tVTokenResponseItem = (TVTokenResponseItem) value;
        Intrinsics.checkNotNullParameter(firstStepFragment, "this$0");
        if (Intrinsics.areEqual(tVTokenResponseItem.getResult(), "success")) {
            String id = tVTokenResponseItem.getData().getId();
            // Throws if the id is null, before uuid is overwritten.
            Intrinsics.checkNotNullParameter(id, "<set-?>");
            firstStepFragment.uuid = id;
            firstStepFragment.loginWithToken(tVTokenResponseItem.getData().getId());
        }
    }
}
