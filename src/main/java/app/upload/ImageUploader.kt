package app.upload

import app.di2.ApiService
import app.document.DocumentApi

/**
 * kycId goes to the call itself; the other four values form the body.
 */
internal class ImageUploader(private val api: ApiService) : DocumentApi {
    override suspend fun uploadImage(type: String, kycId: String, imageBase64: String, imageFileType: String, part: String) {
        api.uploadDocument(kycId, ImageUploadBody(type, part, imageBase64, imageFileType))
    }
}
