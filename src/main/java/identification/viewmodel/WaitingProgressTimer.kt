package identification.viewmodel

import android.os.CountDownTimer
import app.ui.setValueSafely

/**
 * Drives the waiting page's progress: one step a second for two minutes, the percentage rising
 * with it but stopping at 99 until the status arrives; past that, the step says it takes longer.
 */
internal class WaitingProgressTimer(private val viewModel: IdentificationViewModel) :
    CountDownTimer(DURATION_MS, TICK_MS) {

    override fun onTick(millisUntilFinished: Long) {
        val step = ((DURATION_MS - millisUntilFinished) / TICK_MS).toInt()
        viewModel.progress.setValueSafely(WaitingProgress(minOf(99, step * 100 / STEPS), step))
    }

    override fun onFinish() {
        viewModel.progress.setValueSafely(WaitingProgress(99, STEPS + 1))
    }

    private companion object {
        const val STEPS = 120
        const val TICK_MS = 1000L
        const val DURATION_MS = STEPS * TICK_MS
    }
}
