package app.vpn.connection;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * Routes scheduler library log calls to Android's error log. The error code becomes the tag, so
 * entries can be filtered by code.
 */
public final class ErrorLogSink implements com.carterchen247.alarmscheduler.logger.AlarmSchedulerLogger {
    @Override // com.carterchen247.alarmscheduler.logger.AlarmSchedulerLogger
    public void log(int errorCode, String message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        Log.e(String.valueOf(errorCode), message);
    }
}
