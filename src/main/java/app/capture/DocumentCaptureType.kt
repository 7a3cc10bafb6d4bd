/*
 * A fixed set of capture targets, each a singleton object that bundles the strings shown for that
 * step, an icon drawable and whether the photo contains a face. Because the class is sealed, the
 * set is closed, so when-expressions over it, such as the upload routing in
 * sendDocumentContinuation, can be exhaustive without an else branch. Front and back sides are
 * separate objects here, even though they upload under one document type.
 */
package app.capture

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.teldabex.sdk.R

/**
 * hasFace defaults to false, yet every object passes it explicitly, and only
 * SelfieWithDocumentCaptureType sets it true.
 */
sealed class DocumentCaptureType(
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int,
    @StringRes val descriptionRes: Int,
    @Suppress("MemberVisibilityCanBePrivate")
    val hasFace: Boolean = false,
    @DrawableRes val iconRes: Int,
) {
    /**
     * The document-only types (passport and both sides of the ID card and driver licence) share
     * the same message and description strings and differ only by title and icon.
     */
    object PassportCaptureType : DocumentCaptureType(
        titleRes = R.string.teldabex_capture_passport_front_title,
        messageRes = R.string.teldabex_capture_check_taken_photo,
        descriptionRes = R.string.teldabex_capture_check_taken_photo_description,
        hasFace = false,
        iconRes = R.drawable.teldabex_passport_icon,
    )

    object IdCardFrontCaptureType : DocumentCaptureType(
        titleRes = R.string.teldabex_capture_id_card_front_title,
        messageRes = R.string.teldabex_capture_check_taken_photo,
        descriptionRes = R.string.teldabex_capture_check_taken_photo_description,
        hasFace = false,
        iconRes = R.drawable.teldabex_id_icon_front,
    )

    object IdCardBackCaptureType : DocumentCaptureType(
        titleRes = R.string.teldabex_capture_id_card_back_title,
        messageRes = R.string.teldabex_capture_check_taken_photo,
        descriptionRes = R.string.teldabex_capture_check_taken_photo_description,
        hasFace = false,
        iconRes = R.drawable.teldabex_id_icon_back,
    )

    object DriverLicenseFrontCaptureType : DocumentCaptureType(
        titleRes = R.string.teldabex_capture_driver_licence_front_title,
        messageRes = R.string.teldabex_capture_check_taken_photo,
        descriptionRes = R.string.teldabex_capture_check_taken_photo_description,
        hasFace = false,
        iconRes = R.drawable.teldabex_driving_license_icon_front,
    )

    object DriverLicenseBackCaptureType : DocumentCaptureType(
        titleRes = R.string.teldabex_capture_driver_license_back_title,
        messageRes = R.string.teldabex_capture_check_taken_photo,
        descriptionRes = R.string.teldabex_capture_check_taken_photo_description,
        hasFace = false,
        iconRes = R.drawable.teldabex_driving_license_icon_back,
    )

    object SelfieWithDocumentCaptureType : DocumentCaptureType(
        titleRes = R.string.teldabex_capture_yourself_with_document_title,
        messageRes = R.string.teldabex_capture_check_taken_photo_with_document,
        descriptionRes = R.string.teldabex_capture_check_taken_photo_with_document_description,
        hasFace = true,
        iconRes = R.drawable.teldabex_selfie_with_document_icon,
    )

    /**
     * Shares the with-document message strings with SelfieWithDocumentCaptureType. iconRes is 0,
     * which is never a valid Android resource ID, so this type has no icon.
     */
    object ProofOfAddressCaptureType : DocumentCaptureType(
        titleRes = R.string.teldabex_capture_poa_document_title,
        messageRes = R.string.teldabex_capture_check_taken_photo_with_document,
        descriptionRes = R.string.teldabex_capture_check_taken_photo_with_document_description,
        hasFace = false,
        iconRes = 0,
    )

    /**
     * The empty companion lets extension functions and properties be declared on
     * DocumentCaptureType itself.
     */
    companion object
}
