/*
 * A callback that ignores its Boolean and schedules an alarm at the date's epoch milliseconds,
 * with ReminderPayloadLambda.INSTANCE as the payload.
 */
package app.viewmodel

import java.util.Date

class ScheduleEventAction(private val date: Date) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        com.carterchen247.alarmscheduler.model.AlarmConfig(date.time, 1, ReminderPayloadLambda.INSTANCE).schedule()
    }
}
