/*
 * Turns a LogMessage back into its plain text, usable as a function value.
 */
package app.verification

object LogMessageMapper : (LogMessage) -> String {
    override fun invoke(log: LogMessage): String = log.message
}
