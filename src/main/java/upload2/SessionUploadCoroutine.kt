package upload2

import android.graphics.Bitmap
import app.personal.encodeFileToBase64
import app.personal.PersonalDetails
import verification.ImageRequestOptions

internal class SessionUploadCoroutine(
    private val params: NfcUploadContext,
    private val document: PersonalDetails
) {

    suspend fun run() {
        // The setup id from the session state is sent as the upload's session id.
        val sessionId = params.session.setupId
        params.nfcUploadRequestV2.upload(
            sessionId, ImageRequestOptions(
                firstName = document.name,
                lastName = document.surname,
                cardNumber = document.serialNumber,
                nationalNumber = document.personalNumber,
                expireDate = document.expiryDate,
                birthDate = document.birthDate,
                nationality = document.nationality,
                gender = document.gender,
                trDocumentType = document.documentType,
                encodedPortrait = document.faceImagePath?.let {
                    // The portrait is encoded as PNG, then Base64.
                    encodeFileToBase64(
                        it, Bitmap.CompressFormat.PNG
                    )
                })
        )
    }

}
