/*
 * Builds an NfcDetailsRequest from the personal details read from a document's chip and sends it
 * once, under the session's KYC identification id. The upload goes through the uploader held by
 * the upload context. run makes one suspend call with no retry or error handling, so a failed
 * upload reaches the caller.
 */
package upload2

import android.graphics.Bitmap
import app.personal.encodeFileToBase64
import app.personal.PersonalDetails
import verification.NfcDetailsRequest

/**
 * Both inputs are fixed at construction, so each call to run sends the same details again.
 */
internal class UploadNfcDetailsCoroutine(
    private val uploadContext: NfcUploadContext,
    private val details: PersonalDetails
) {

    suspend fun run() {
        // The chip's details go to the session's KYC identification.
        val kycId = uploadContext.session.kycId
        // Several fields are renamed on the way: name becomes firstName, surname lastName,
        // serialNumber cardNumber and personalNumber nationalNumber. With no face image path,
        // encodedPortrait stays null.
        uploadContext.nfcUploader.upload(
            kycId, NfcDetailsRequest(
                firstName = details.name,
                lastName = details.surname,
                cardNumber = details.serialNumber,
                nationalNumber = details.personalNumber,
                expireDate = details.expiryDate,
                birthDate = details.birthDate,
                nationality = details.nationality,
                gender = details.gender,
                trDocumentType = details.documentType,
                encodedPortrait = details.faceImagePath?.let {
                    // The portrait is encoded as PNG, then Base64.
                    encodeFileToBase64(
                        it, Bitmap.CompressFormat.PNG
                    )
                })
        )
    }

}
