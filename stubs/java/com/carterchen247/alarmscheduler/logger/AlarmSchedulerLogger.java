// Stands in for com.carterchen247.alarmscheduler.logger.AlarmSchedulerLogger (AlarmScheduler 1.x, not served by Maven Central).
package com.carterchen247.alarmscheduler.logger;

public interface AlarmSchedulerLogger {
    void log(int priority, String message);
}
