package app.verification

/**
 * Debug prints the log and writes the debug log; Production only keeps and uploads it.
 */
enum class LogLevel {
    Debug,
    Production
}
