package app.tv.listeners;

import androidx.fragment.app.FragmentManager;

import com.melnetec.vpn.tv.activity.SupportActivity;

import app.tv.settings.WaitingFragment;

import m.r.c.j_2;

public final class WaitingFragmentObserver implements g.r.r_2 {
    public final SupportActivity activity;

    public WaitingFragmentObserver(SupportActivity supportActivity) {
        this.activity = supportActivity;
    }

    @Override
    public final void onChanged(Object value) {
        SupportActivity supportActivity = this.activity;
        Integer num = (Integer) value;
        int defaultResult = SupportActivity.DEFAULT_RESULT;
        j_2.e(supportActivity, "this$0");
        if (num == null || num.intValue() != 0) {
            FragmentManager supportFragmentManager = supportActivity.getSupportFragmentManager();
            g.n.d.a removeTransaction = new g.n.d.a(supportFragmentManager);
            WaitingFragment waitingFragment = supportActivity.waitingFragment;
            if (waitingFragment == null) {
                j_2.k("mWaitingFragment");
                throw null;
            } else {
                removeTransaction.r(waitingFragment);
                removeTransaction.d();
                return;
            }
        } else if (supportActivity.getSupportFragmentManager().I(WaitingFragment.class.getSimpleName()) == null) {
            FragmentManager supportFragmentManager2 = supportActivity.getSupportFragmentManager();
            g.n.d.a addTransaction = new g.n.d.a(supportFragmentManager2);
            WaitingFragment waitingFragment2 = supportActivity.waitingFragment;
            if (waitingFragment2 == null) {
                j_2.k("mWaitingFragment");
                throw null;
            } else {
                addTransaction.f(android.R.id.content, waitingFragment2, WaitingFragment.class.getSimpleName(), 1);
                addTransaction.d();
            }
        }
    }
}
