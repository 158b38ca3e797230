package app.vpn.connection;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogSink implements e.e.a.j.a {
    @Override // e.e.a.j.a
    public void a(int errorCode, String message) {
        Intrinsics.e(message, "msg");
        Log.e(String.valueOf(errorCode), message);
    }
}
