package app.vpn.connection;

import android.util.Log;

import com.melnetec.vpn.MyApplication;
import kotlin.jvm.internal.Intrinsics;

public final class TriggerHandler extends e.f.a.a.b {
    @Override // e.f.a.a.b
    public c f(b_2 params) {
        Intrinsics.e(params, "p0");
        Log.e("Trigger", b_3.a());
        MyApplication.Companion.getInstance().getMStatusHelper().update();
        return c.SUCCESS;
    }
}
