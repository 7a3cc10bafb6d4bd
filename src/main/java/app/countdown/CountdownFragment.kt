/*
 * Runs a waiting screen that counts down from a fixed number of seconds, showing the time left
 * each second and reporting a failure when it runs out. onCreate starts one Timer per view model,
 * and the Timer drives a CountdownTask that posts formatted text into the view model's time value
 * and posts Outcome.Finished into failed. The fragment passes failed and completed on to the
 * shared StepViewModel, and the buttons let the user do the same at once.
 */
package app.countdown

import android.os.Bundle
import android.view.View
import app.ui.BaseFragment
import app.ui.setValueSafely
import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.TeldabexConfig
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.Step
import flow.HostEvent
import flow.StepViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * Countdown screen
 */
internal class CountdownFragment : BaseFragment(R.layout.teldabex_fragment_waiting) {

    private val stepViewModel: StepViewModel by sharedViewModel()
    private val countdownViewModel: CountdownViewModel by viewModel()

    private val config = Teldabex.config

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Started once per view model, so recreation does not add a second timer for the same
        // view model, and a view model made anew after the process was restored gets its own.
        if (countdownViewModel.timer == null) {
            val countdownViewModel = countdownViewModel
            // Start countdown
            val countdown = countdownViewModel.countDown
            // The duration is in seconds. With TEST it is 10, so ticks show "0:10" down to "0:00",
            // eleven ticks, and the twelfth run at about 11 s fires onFinished.
            val duration = if (config.mode == TeldabexConfig.Mode.TEST) TEST_COUNTDOWN_DURATION else PROD_COUNTDOWN_DURATION

            // A mutable counter shared with the task, which decrements it on each run.
            val remaining = Ref.IntRef().apply { element = duration }

            // The Timer is stored on the view model before scheduling, so onCleared can cancel it.
            // A delay of 0 shows the first value at once, and then it ticks every 1000 ms.
            Timer().also { countdownViewModel.timer = it }.scheduleAtFixedRate(
                    CountdownTask(
                            remaining = remaining,
                            onTick = {
                                countdownViewModel.time.setValueSafely(it)
                            },
                            countdown = countdown,
                            onFinished = {
                                countdownViewModel.failed.setValueSafely(Outcome.Finished)
                            }),
                    0,
                    1000L
            )
        }
        countdownViewModel.completed observeUnit {
            stepViewModel.advanceFrom(Step.WAITING)
        }
        countdownViewModel.failed observe {
            stepViewModel.handleFailure(HostEvent.WaitingFailed(it))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViewById is nullable here, so a layout without these buttons just skips them.
        requireView().findViewById<View?>(R.id.successButton)?.setOnClick {
            stepViewModel.advanceFrom(Step.WAITING)
        }

        requireView().findViewById<View?>(R.id.failedButton)?.setOnClick {
            stepViewModel.handleFailure(HostEvent.WaitingFailed(Outcome.Finished))
        }

        countdownViewModel.time observeViewLifecycle {
            setTextValue(R.id.timeTextView, it)
        }
    }


    companion object {
        private const val TEST_COUNTDOWN_DURATION = 10
        /**
         * This is 120 seconds, and TimeFormatter shows the first tick as "2:00".
         */
        private const val PROD_COUNTDOWN_DURATION = 2 * 60
    }
}
