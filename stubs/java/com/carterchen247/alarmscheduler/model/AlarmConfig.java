// Stands in for com.carterchen247.alarmscheduler.model.AlarmConfig (AlarmScheduler 1.x, not served by Maven Central).
package com.carterchen247.alarmscheduler.model;

import com.carterchen247.alarmscheduler.AlarmScheduler;

import kotlin.jvm.functions.Function1;

public final class AlarmConfig {
    public final long triggerTime;
    public final int alarmType;
    public DataPayload dataPayload;

    @SuppressWarnings("unchecked")
    public AlarmConfig(long triggerTime, int alarmType, Function1 config) {
        this.triggerTime = triggerTime;
        this.alarmType = alarmType;
        config.invoke(this);
    }

    public int schedule() {
        return AlarmScheduler.schedule(this);
    }
}
