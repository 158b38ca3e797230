package app.vpn.connection;

import e.f.a.a.e_2;
import kotlin.jvm.internal.Intrinsics;

public final class TriggerHandlerFactory implements e_2 {
    @Override // e.f.a.a.e_2
    public e.f.a.a.b a(String str) {
        Intrinsics.e(str, "p0");
        return new TriggerHandler();
    }
}
