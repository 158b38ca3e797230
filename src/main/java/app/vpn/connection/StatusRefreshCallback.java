/*
 * Alarm task that ignores the alarm id and payload and asks the application's status helper to
 * update. The parameter checks throw when the context or payload is null.
 */
package app.vpn.connection;

import android.content.Context;

import com.melnetec.vpn.MyApplication;
import kotlin.jvm.internal.Intrinsics;

public final class StatusRefreshCallback implements com.carterchen247.alarmscheduler.task.AlarmTask {
    @Override // com.carterchen247.alarmscheduler.task.AlarmTask
    public void onAlarmFires(Context context, int i, com.carterchen247.alarmscheduler.model.DataPayload dataPayload) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataPayload, "dataPayload");
        MyApplication.Companion.getInstance().getMStatusHelper().update();
    }
}
