// Stands in for com.carterchen247.alarmscheduler.task.AlarmTaskFactory (AlarmScheduler 1.x, not served by Maven Central).
package com.carterchen247.alarmscheduler.task;

public interface AlarmTaskFactory {
    AlarmTask createAlarmTask(int alarmType);
}
