/*
 * Bundles the session state with the liveness API for liveness code.
 */
package app.liveness2

import app.session2.SessionState
import facescan.LivenessApi

internal class LivenessContext(
    val session: SessionState,
    val livenessApi: LivenessApi
)
