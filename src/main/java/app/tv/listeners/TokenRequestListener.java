package app.tv.listeners;

import app.network.ApiRepository;

import com.melnetec.vpn.tv.activity.LoginActivity.FirstStepFragment;

import m.r.c.j_2;

public final class TokenRequestListener implements e.g.a.c.l.c {
    public final FirstStepFragment activity;

    public TokenRequestListener(FirstStepFragment firstStepFragment) {
        this.activity = firstStepFragment;
    }

    @Override
    public final void a(e.g.a.c.l.g_2 task) {
        FirstStepFragment firstStepFragment = this.activity;
        int noAction = FirstStepFragment.NO_ACTION;
        j_2.e(firstStepFragment, "this$0");
        j_2.e(task, "task");
        if (task.n()) {
            e.g.b.l.a result = (e.g.b.l.a) task.j();
            if (result != null) {
                String token = result.a();
                if (token != null) {
                    ApiRepository apiRepository = firstStepFragment.networkManager;
                    if (apiRepository == null) {
                        j_2.k("mNetworkManager");
                        throw null;
                    }
                    apiRepository.createTvToken(token).f(new TokenResponseHandler(firstStepFragment), ErrorLogger.INSTANCE);
                }
            }
        }
    }
}
