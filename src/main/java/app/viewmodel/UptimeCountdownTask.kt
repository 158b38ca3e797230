/*
 * A timer task that runs on each tick. If the stored timer end is later than date, it calls
 * resumePause. If date is still ahead, it refreshes countdownText with the time left. Once date
 * has passed, it clears the pause and cancels itself.
 */
package app.viewmodel

import app.data.AppUtils
import java.util.Date
import java.util.TimerTask

class UptimeCountdownTask (private val date: Date, private val viewModel: PauseViewModel) :
    TimerTask() {
    override fun run() {
        // "Add pause" moved the stored end: count down to it
        if (viewModel.prefs.currentTimerEnd?.after(date) == true) {
            viewModel.resumePause()
            return
        }
        if (date.time >= System.currentTimeMillis()) {

            viewModel.countdownText.apply {
                // Example: with date 90 s ahead, formatDuration receives 90000 ms.
                val text = AppUtils.Helpers.formatDuration(viewModel.getContext(), date.time - System.currentTimeMillis())
                if (text !== get()) {
                    set(text)
                    notifyChange()
                }
            }
        } else {
            viewModel.clearPause()
            cancel()
            viewModel.pauseEndDate = null
        }
    }
}
