/*
 * Walks an ordered step list with a cursor starting at -1; next and previous shift it, then read.
 */
package flow

import app.session2.SessionState
import com.teldabex.sdk.ui.main.Step

class StepHistory(
    val session: SessionState
) {
    var steps = ArrayList<Step>()


    var index = -1

    fun next(): Step {
        index++
        return steps.get(index)
    }

    fun previous(): Step {
        index--
        return steps.get(index)
    }
}
