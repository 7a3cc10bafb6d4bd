package screen.recorder

import java.io.File

data class RecordingResult(
    val video: File,
    val start: Long,
    val stop: Long
) {
    /**
     * Labels the output "Recording" instead of the class name.
     */
    override fun toString(): String = "Recording(video=$video, start=$start, stop=$stop)"
}
