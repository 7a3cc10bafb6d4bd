/*
 * Holds a frame rate, bitrate and resolution ratio as one immutable value.
 */
package com.prilaren.teldabex

internal data class RecorderConfig(
    val fps: Int,
    val bitrate: Long,
    val resolutionRatio: Float
) {
    companion object {

    }
}
