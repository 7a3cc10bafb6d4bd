package app.liveness2

import app.session2.SessionState
import liveness.LivenessApi

/**
 * Bundles the session state with the liveness API so both can be passed together.
 */
class LivenessContext(
    val session: SessionState,
    val livenessapi: LivenessApi
)
