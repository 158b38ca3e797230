// Stands in for com.carterchen247.alarmscheduler.task.AlarmTask (AlarmScheduler 1.x, not served by Maven Central).
package com.carterchen247.alarmscheduler.task;

import android.content.Context;

import com.carterchen247.alarmscheduler.model.DataPayload;

public interface AlarmTask {
    void onAlarmFires(Context context, int alarmType, DataPayload dataPayload);
}
