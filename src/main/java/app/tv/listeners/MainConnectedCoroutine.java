package app.tv.listeners;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnetec.vpn.tv.activity.MainActivity;

import app.ids.ViewIds;

import n.a.f0;

@m.p.j.a.e_2(c = "com.melnetec.vpn.tv.activity.MainActivity$showConnected$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class MainConnectedCoroutine extends m.p.j.a.i_2 implements m.r.b.p_2 {
    public final MainActivity activity;

    public MainConnectedCoroutine(MainActivity mainActivity, m.p.d<? super MainConnectedCoroutine> continuation) {
        super(2, (m.p.d) continuation);
        this.activity = mainActivity;
    }

    @Override
    public final m.p.d<m.l_2> a(Object obj, m.p.d<?> continuation) {
        return (m.p.d<m.l_2>) (m.p.d) new MainConnectedCoroutine(this.activity, (m.p.d) continuation);
    }

    @Override
    public Object A(Object obj, Object obj2) {
        f0 scope = (f0) obj;
        MainActivity mainActivity = this.activity;
        m.p.d continuation = (m.p.d) obj2;
        if (continuation != null) {
            continuation.getContext();
        }
        m.l_2 unit = m.l_2.a;
        j.a.p.c.L1(unit);
        ((LinearLayout) mainActivity.findViewById(ViewIds.notConnectedLayout)).setVisibility(8);
        ((RelativeLayout) mainActivity.findViewById(ViewIds.connectedLayout)).setVisibility(0);
        return unit;
    }

    @Override
    public final Object b(Object obj) {
        j.a.p.c.L1(obj);
        ((LinearLayout) this.activity.findViewById(ViewIds.notConnectedLayout)).setVisibility(8);
        ((RelativeLayout) this.activity.findViewById(ViewIds.connectedLayout)).setVisibility(0);
        return m.l_2.a;
    }
}
