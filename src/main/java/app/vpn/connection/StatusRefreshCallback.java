package app.vpn.connection;

import android.content.Context;

import com.melnetec.vpn.MyApplication;
import kotlin.jvm.internal.Intrinsics;

public final class StatusRefreshCallback implements e.e.a.m.a {
    @Override // e.e.a.m.a
    public void a(Context context, int i, e.e.a.k.c dataPayload) {
        Intrinsics.e(context, "context");
        Intrinsics.e(dataPayload, "dataPayload");
        MyApplication.Companion.getInstance().getMStatusHelper().update();
    }
}
