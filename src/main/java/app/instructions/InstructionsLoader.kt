/*
 * Picks the text, pictures, image margins and three mistake examples for a capture instructions
 * screen. The choice depends on the capture mode and, for the document sides, on the document
 * type. load branches on state first. FrontSide, DataPageSide and BackSide then branch on
 * documentType and throw BadDocumentTypeException for any type other than Passport, IdCard or
 * DriverLicense. ProofOfAddressCapture and the catch-all branch never read documentType. Any field
 * a branch leaves out takes its default from InstructionsViewData, and each call builds a fresh
 * instance, converting dp to pixels at that moment.
 */
package app.instructions

import capture.CaptureMode
import com.teldabex.sdk.R
import com.teldabex.sdk.error.BadDocumentTypeException
import com.teldabex.sdk.usecase.document.DocumentType
import app.util.DpConverter

/**
 * Both inputs are fixed when the loader is built, so a screen that changes mode or document type
 * needs a new loader.
 */
internal class InstructionsLoader(
    private val state: CaptureMode,
    private val documentType: DocumentType
) {
    /**
     * The result depends only on the two constructor values. For example, FrontSide with IdCard
     * gives the id front title, description and picture, the default margins of 36 dp top and 46
     * dp bottom, left and right, and the card blurry, small and dark images with the default
     * mistake texts.
     */
    suspend fun load(): InstructionsViewData {
        return when (state) {
            // Each document type has its own front title, description and picture here, while
            // IdCard and DriverLicense share the same card mistake images.
            CaptureMode.FrontSide -> {
                when (documentType) {
                    // Passport overrides all four margins: 46 dp top and bottom, against the
                    // defaults of 36 top and 46 bottom, and 100 dp left and right instead of 46,
                    // which leaves the passport picture less horizontal room.
                    DocumentType.Passport -> InstructionsViewData(
                        titleResId = R.string.teldabex_capture_passport_front_instructions_title,
                        descriptionResId = R.string.teldabex_capture_passport_front_instructions_description,
                        imageResId = R.drawable.teldabex_passport_front,
                        imageMarginTop = DpConverter.toPx(dp = 46),
                        imageMarginBottom = DpConverter.toPx(dp = 46),
                        imageMarginLeft = DpConverter.toPx(dp = 100),
                        imageMarginRight = DpConverter.toPx(dp = 100),
                        firstMistakeImageResId = R.drawable.teldabex_passport_too_blurry,
                        secondMistakeImageResId = R.drawable.teldabex_passport_too_small,
                        thirdMistakeImageResId = R.drawable.teldabex_passport_too_dark
                    )
                    // Passes no margins or mistake texts, so the defaults of 36/46/46/46 dp and
                    // blurry, small, dark apply.
                    DocumentType.IdCard -> InstructionsViewData(
                        titleResId = R.string.teldabex_capture_id_card_front_instructions_title,
                        descriptionResId = R.string.teldabex_capture_id_card_front_instructions_description,
                        imageResId = R.drawable.teldabex_id_front,
                        firstMistakeImageResId = R.drawable.teldabex_card_too_blurry,
                        secondMistakeImageResId = R.drawable.teldabex_card_too_small,
                        thirdMistakeImageResId = R.drawable.teldabex_card_too_dark
                    )
                    // Differs from the IdCard entry above only in title, description and picture.
                    DocumentType.DriverLicense -> InstructionsViewData(
                        titleResId = R.string.teldabex_capture_driver_license_front_instructions_title,
                        descriptionResId = R.string.teldabex_capture_driver_license_front_instructions_description,
                        imageResId = R.drawable.teldabex_driving_license_front,
                        firstMistakeImageResId = R.drawable.teldabex_card_too_blurry,
                        secondMistakeImageResId = R.drawable.teldabex_card_too_small,
                        thirdMistakeImageResId = R.drawable.teldabex_card_too_dark
                    )
                    else -> throw BadDocumentTypeException()
                }
            }
            // All three types share the MRZ title here; only the picture, description and mistake
            // images vary.
            CaptureMode.DataPageSide -> {
                when (documentType) {
                    // Same description, margins and mistake images as the FrontSide passport
                    // entry; only the title and picture change to the MRZ ones.
                    DocumentType.Passport -> InstructionsViewData(
                        titleResId = R.string.teldabex_capture_mrz_instructions_title,
                        descriptionResId = R.string.teldabex_capture_passport_front_instructions_description,
                        imageResId = R.drawable.teldabex_passport_mrz,
                        imageMarginTop = DpConverter.toPx(dp = 46),
                        imageMarginBottom = DpConverter.toPx(dp = 46),
                        imageMarginLeft = DpConverter.toPx(dp = 100),
                        imageMarginRight = DpConverter.toPx(dp = 100),
                        firstMistakeImageResId = R.drawable.teldabex_passport_too_blurry,
                        secondMistakeImageResId = R.drawable.teldabex_passport_too_small,
                        thirdMistakeImageResId = R.drawable.teldabex_passport_too_dark
                    )
                    // Card MRZ screens use the back-of-card mistake images, not the front ones
                    // used under FrontSide.
                    DocumentType.IdCard -> InstructionsViewData(
                        titleResId = R.string.teldabex_capture_mrz_instructions_title,
                        descriptionResId = R.string.teldabex_capture_mrz_id_instructions_description,
                        imageResId = R.drawable.teldabex_identity_card_mrz,
                        firstMistakeImageResId = R.drawable.teldabex_card_back_too_blurry,
                        secondMistakeImageResId = R.drawable.teldabex_card_back_too_small,
                        thirdMistakeImageResId = R.drawable.teldabex_card_back_too_dark
                    )
                    // Identical to the IdCard entry just above, so both card types show the same
                    // MRZ picture and description.
                    DocumentType.DriverLicense -> InstructionsViewData(
                        titleResId = R.string.teldabex_capture_mrz_instructions_title,
                        descriptionResId = R.string.teldabex_capture_mrz_id_instructions_description,
                        imageResId = R.drawable.teldabex_identity_card_mrz,
                        firstMistakeImageResId = R.drawable.teldabex_card_back_too_blurry,
                        secondMistakeImageResId = R.drawable.teldabex_card_back_too_small,
                        thirdMistakeImageResId = R.drawable.teldabex_card_back_too_dark
                    )
                    else -> throw BadDocumentTypeException()
                }
            }
            // Since documentType is never read, this branch cannot throw. Only the left and right
            // margins are set, to 86 dp, so top and bottom stay at the 36 and 46 dp defaults. The
            // second and third mistake texts are passed explicitly with the same values as the
            // defaults, so a later change to those defaults will not reach this screen.
            CaptureMode.ProofOfAddressCapture -> {
                InstructionsViewData(
                    titleResId = R.string.teldabex_capture_poa_instructions_title,
                    descriptionResId = R.string.teldabex_capture_poa_instructions_description,
                    imageResId = R.drawable.teldabex_poa,
                    imageMarginLeft = DpConverter.toPx(dp= 86),
                    imageMarginRight = DpConverter.toPx(dp = 86),
                    secondMistakeDescResId = R.string.teldabex_capture_instructions_too_small,
                    thirdMistakeDescResId = R.string.teldabex_capture_instructions_too_dark,
                    firstMistakeImageResId = R.drawable.teldabex_poa_blurry,
                    secondMistakeImageResId = R.drawable.teldabex_poa_small,
                    thirdMistakeImageResId = R.drawable.teldabex_poa_dark
                )
            }
            // Card types get back-side titles, descriptions, pictures and back-of-card mistake
            // images, while Passport falls back to its front content.
            CaptureMode.BackSide -> {
                when (documentType) {
                    // Same content as the Passport entry under FrontSide; keep the two in step
                    // when editing.
                    DocumentType.Passport -> InstructionsViewData(
                        titleResId = R.string.teldabex_capture_passport_front_instructions_title,
                        descriptionResId = R.string.teldabex_capture_passport_front_instructions_description,
                        imageResId = R.drawable.teldabex_passport_front,
                        imageMarginTop = DpConverter.toPx(dp = 46),
                        imageMarginBottom = DpConverter.toPx(dp = 46),
                        imageMarginLeft = DpConverter.toPx(dp = 100),
                        imageMarginRight = DpConverter.toPx(dp = 100),
                        firstMistakeImageResId = R.drawable.teldabex_passport_too_blurry,
                        secondMistakeImageResId = R.drawable.teldabex_passport_too_small,
                        thirdMistakeImageResId = R.drawable.teldabex_passport_too_dark
                    )
                    // Its mistake images match the DataPageSide card entries, but its title,
                    // description and picture are back-side ones.
                    DocumentType.IdCard -> InstructionsViewData(
                        titleResId = R.string.teldabex_capture_id_card_back_instructions_title,
                        descriptionResId = R.string.teldabex_capture_id_card_back_instructions_description,
                        imageResId = R.drawable.teldabex_id_back,
                        firstMistakeImageResId = R.drawable.teldabex_card_back_too_blurry,
                        secondMistakeImageResId = R.drawable.teldabex_card_back_too_small,
                        thirdMistakeImageResId = R.drawable.teldabex_card_back_too_dark
                    )
                    // The arguments are named, so listing imageResId before descriptionResId does
                    // not change the result compared with the other entries.
                    DocumentType.DriverLicense -> InstructionsViewData(
                        titleResId = R.string.teldabex_capture_driver_license_back_instructions_title,
                        imageResId = R.drawable.teldabex_driving_license_back,
                        descriptionResId = R.string.teldabex_capture_driver_license_back_instructions_description,
                        firstMistakeImageResId = R.drawable.teldabex_card_back_too_blurry,
                        secondMistakeImageResId = R.drawable.teldabex_card_back_too_small,
                        thirdMistakeImageResId = R.drawable.teldabex_card_back_too_dark
                    )
                    else -> throw BadDocumentTypeException()
                }
            }
            else -> {
                // Catches every other CaptureMode value, including any added later, so a new
                // state shows face instructions unless it gets its own branch. Mistakes are blurry
                // (default text), bad lighting and not neutral.
                InstructionsViewData(
                    titleResId = R.string.teldabex_capture_face_instructions_title,
                    descriptionResId = R.string.teldabex_capture_face_instructions_description,
                    imageResId = R.drawable.teldabex_selfie_v2,
                    imageMarginLeft = DpConverter.toPx(dp = 86),
                    imageMarginRight = DpConverter.toPx(dp= 86),
                    secondMistakeDescResId = R.string.teldabex_capture_instructions_bad_lighting,
                    thirdMistakeDescResId = R.string.teldabex_capture_instructions_not_neutral,
                    firstMistakeImageResId = R.drawable.teldabex_face_too_blurry,
                    secondMistakeImageResId =  R.drawable.teldabex_face_bad_lighting,
                    thirdMistakeImageResId = R.drawable.teldabex_face_not_neutral
                )
            }
        }
    }
}
