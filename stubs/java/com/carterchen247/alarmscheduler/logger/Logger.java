// Stands in for com.carterchen247.alarmscheduler.logger.Logger (AlarmScheduler 1.x, not served by Maven Central).
package com.carterchen247.alarmscheduler.logger;

public final class Logger {
    public static AlarmSchedulerLogger logger;

    private Logger() {
    }
}
