package app.tv.listeners;

import com.melnetec.vpn.model.response.TVTokenResponseItem;
import com.melnetec.vpn.tv.activity.LoginActivity.FirstStepFragment;

import m.r.c.j_2;

public final class TokenSuccessHandler implements j.a.q.b {
    public final FirstStepFragment activity;

    public TokenSuccessHandler(FirstStepFragment firstStepFragment) {
        this.activity = firstStepFragment;
    }

    @Override
    public final void a(Object value) {
        FirstStepFragment firstStepFragment = this.activity;
        TVTokenResponseItem tVTokenResponseItem = (TVTokenResponseItem) value;
        int noAction = FirstStepFragment.NO_ACTION;
        j_2.e(firstStepFragment, "this$0");
        if (j_2.a(tVTokenResponseItem.getResult(), "success")) {
            String id = tVTokenResponseItem.getData().getId();
            j_2.e(id, "<set-?>");
            firstStepFragment.uuid = id;
            firstStepFragment.loginWithToken(tVTokenResponseItem.getData().getId());
        }
    }
}
