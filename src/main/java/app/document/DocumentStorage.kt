package app.document

import capture.CaptureMode
import java.io.File

/**
 * Saves a captured picture as a file.
 */
interface DocumentStorage {
    suspend fun save(bytes: ByteArray, mode: CaptureMode): File
}
