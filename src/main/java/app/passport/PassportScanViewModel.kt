/*
 * Exposes the outcome of a passport scan as LiveData and starts each NFC scan in a coroutine,
 * handing the tag to ScanPassportCoroutine, which publishes the result through detailsState.
 */
package app.passport

import android.nfc.Tag
import androidx.lifecycle.LiveData
import app.passport.NfcScanResolver.ScanResult
import app.ui.BaseViewModel
import app.ui.LiveDataHolder
import app.ui.DataHolderFactory
import upload2.NfcUploadContext

internal class PassportScanViewModel(
    val nfcScanResolver: NfcScanResolver,
    val nfcUploadContext: NfcUploadContext
) : BaseViewModel() {

    private val detailsHolder: LiveDataHolder<ScanResult> = DataHolderFactory.create()

    val detailsState: LiveData<ScanResult>
        get() = detailsHolder.liveData

    fun scanPassport(tag: Tag) = launch {
        ScanPassportCoroutine(this@PassportScanViewModel, tag).scan()
    }
}
