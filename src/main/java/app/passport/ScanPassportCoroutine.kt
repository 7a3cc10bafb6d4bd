/*
 * Runs one passport scan: it sets the loading flag, reads the chip on the IO dispatcher, uploads
 * the details only on success, then publishes the result, Success or Failure, to the view model.
 */
package app.passport

import android.nfc.Tag
import app.passport.NfcScanResolver.ScanResult
import app.ui.setValueSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import upload2.UploadNfcDetailsCoroutine

internal class ScanPassportCoroutine(
    private val viewModel: PassportScanViewModel,
    private val tag: Tag
) {

    suspend fun scan() {
        viewModel.isLoading.setValueSafely(true)

        val result =
            withContext(Dispatchers.IO) {
                ReadPassportCoroutine(
                    tag,
                    viewModel.nfcScanResolver
                ).read()
            }
        if (result is ScanResult.Success) {
            // The upload runs in the context supplied by nfcUploadContext, and scan() waits for it
            // before publishing.
            withContext(viewModel.nfcUploadContext.context) {
                UploadNfcDetailsCoroutine(
                    viewModel.nfcUploadContext,
                    result.personalDetails
                ).run()
            }
        }

        viewModel.detailsState.setValueSafely(result)
    }
}
