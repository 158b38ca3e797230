package app.viewmodel

import app.data.AppUtils
import java.util.Date
import java.util.TimerTask

class CountdownTask(private val date: Date, private val viewModel: PauseViewModel) : TimerTask() {
    override fun run() {
        if (date.time >= System.currentTimeMillis()) {
            viewModel.countdownText.apply {
                val text = AppUtils.formatDuration(viewModel.getContext(), date.time - System.currentTimeMillis())
                if (text !== f) {
                    f = text
                    d()
                }
            }
        } else {
            viewModel.clearPause()
            cancel()
            viewModel.pauseEndDate = null
        }
    }
}
