package app.upload

import app.di2.ApiService
import app.document.DocumentApi

/**
 * sessionId goes to the call itself; the other four values form the body.
 */
internal class ImageUploader(private val api: ApiService) : DocumentApi {
    override suspend fun uploadImage(type: String, sessionId: String, imageBase64: String, imageFileType: String, part: String) {
        api.uploadDocument(sessionId, ImageUploadBody(type, part, imageBase64, imageFileType))
    }
}
