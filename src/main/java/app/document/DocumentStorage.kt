package app.document

import capture.DocumentProcessor
import java.io.File

/**
 * Saves a captured picture as a file.
 */
interface DocumentStorage {
    suspend fun save(bytes: ByteArray, document: DocumentProcessor): File
}
