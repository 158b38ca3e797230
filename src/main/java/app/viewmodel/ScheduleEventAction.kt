package app.viewmodel

import java.util.Date

class ScheduleEventAction(private val date: Date) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        e.e.a.k.a(date.time, 1, ReminderPayloadLambda).a()
    }
}
