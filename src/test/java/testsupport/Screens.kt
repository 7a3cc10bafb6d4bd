package testsupport

import android.content.Intent
import android.os.Looper
import android.view.View
import app.koin.KoinContextHolder
import com.teldabex.sdk.ui.main.MainActivity
import com.teldabex.sdk.ui.main.Step
import flow.StepHistory
import flow.StepViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Opens MainActivity on [plan], which it then keeps instead of making its own from the session. */
internal fun mainActivityOn(vararg plan: Step, intent: Intent? = null): ActivityController<MainActivity> {
    KoinContextHolder.get().get<StepHistory>().steps = arrayListOf(*plan)
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
}

/** The step MainActivity shows. */
internal fun MainActivity.step(): Step = getViewModel<StepViewModel>().step.value

/** Waits for the view [id] to show, taps it and lets the main looper run. */
internal fun MainActivity.click(id: Int) {
    idleUntil { findViewById<View>(id) != null }
    findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
