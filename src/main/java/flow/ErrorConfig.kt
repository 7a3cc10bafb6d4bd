/*
 * Pairs an error message type with whether the flow may continue past it.
 */
package flow

import app.error.ErrorType

data class ErrorConfig(
    val message: ErrorType,
    val canContinue: Boolean = false,
)
