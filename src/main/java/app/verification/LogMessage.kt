/*
 * Wraps one stored log text; toString renders it as Log(message=...).
 */
package app.verification

data class LogMessage(
    val message: String
) {
    override fun toString(): String = "Log(message=$message)"
}
