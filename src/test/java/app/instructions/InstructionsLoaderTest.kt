/*
 * Checks what InstructionsLoader picks for each capture mode and document type. A new loader is
 * built for each case, and load runs under runBlocking. Results are compared as resource ids, or
 * as resolved strings through the application context. Document sides choose passport or card
 * assets. A card's data-page side reuses the back-of-card mistake images. An Unknown type on a
 * document side throws BadDocumentTypeException, while other modes show face instructions whatever
 * the type.
 */
package app.instructions

import capture.CaptureMode
import com.teldabex.sdk.R
import com.teldabex.sdk.error.BadDocumentTypeException
import com.teldabex.sdk.usecase.document.DocumentType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InstructionsLoaderTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * load is a suspend function, so runBlocking lets each test read the result synchronously.
     */
    private fun load(state: CaptureMode, type: DocumentType) =
        runBlocking { InstructionsLoader(state, type).load() }

    @Test
    fun frontOfPassportShowsPassportTextWithNarrowImage() {
        val data = load(CaptureMode.FrontSide, DocumentType.Passport)

        assertEquals("Passport photo page", context.getString(data.titleResId))
        assertEquals(R.drawable.teldabex_passport_too_dark, data.thirdMistakeImageResId)
        assertEquals(context.getString(R.string.teldabex_capture_instructions_too_blurry), context.getString(data.firstMistakeDescResId))
        val density = context.resources.displayMetrics.density
        // The margin is in pixels: 100 dp times the display density, truncated to an Int. For
        // example, a density of 2.0 gives 200.
        assertEquals((100 * density).toInt(), data.imageMarginLeft)
    }

    @Test
    fun mrzOfCardUsesBackOfCardMistakes() {
        val data = load(CaptureMode.DataPageSide, DocumentType.IdCard)

        assertEquals(R.string.teldabex_capture_mrz_instructions_title, data.titleResId)
        assertEquals(R.drawable.teldabex_card_back_too_blurry, data.firstMistakeImageResId)
    }

    @Test(expected = BadDocumentTypeException::class)
    fun documentSideWithUnknownTypeFails() {
        load(CaptureMode.BackSide, DocumentType.Unknown)
    }

    @Test
    fun otherModesShowFaceInstructions() {
        // Unknown is passed here on purpose: a selfie mode does not fail on it the way document
        // sides do.
        val data = load(CaptureMode.SelfieWithDocumentMode, DocumentType.Unknown)

        assertEquals("Bad lighting", context.getString(data.secondMistakeDescResId))
        assertEquals(R.drawable.teldabex_selfie_v2, data.imageResId)
    }
}
