/*
 * Face check flag plus active and passive liveness; DISABLED clears all three.
 */
package app.session2

data class Face(
    val enabled: Boolean,
    val activeLivenessEnabled: Boolean,
    val passiveLivenessEnabled: Boolean,
) {
    companion object {
        val DISABLED = Face(false, false, false)
    }
}
