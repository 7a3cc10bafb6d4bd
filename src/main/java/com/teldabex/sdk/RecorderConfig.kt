/*
 * Holds video recording settings: frame rate, bitrate and resolution ratio.
 */
package com.teldabex.sdk

public data class RecorderConfig(
    val fps: Int,
    val bitrate: Long,
    val resolutionRatio: Float,
) {
    public companion object;
}
