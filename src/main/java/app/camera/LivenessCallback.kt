package app.camera

/**
 * Takes the frames of a passive liveness capture, or learns that the camera failed.
 */
interface LivenessCallback {
    fun checkLiveness(frames: List<ByteArray>)

    fun captureFailed()
}
