package app.document

/**
 * Uploads one part of a document photo.
 */
internal interface DocumentApi {
    suspend fun uploadImage(type: String, kycId: String, imageBase64: String, imageFileType: String, part: String)
}
