package app.passport

import androidx.lifecycle.LiveData
import app.passport.NfcScanResolver.ScanResult
import app.ui.BaseViewModel
import app.ui.LiveDataHolder
import app.ui.DataHolderFactory
import upload2.NfcUploadContext

class PassportScanViewModel(
    val nfcScanResolver: NfcScanResolver,
    val savePersonalDetailsUseCase: NfcUploadContext
) : BaseViewModel() {

    private val detailsHolder: LiveDataHolder<ScanResult> = DataHolderFactory.create()

    val detailsState: LiveData<ScanResult>
        get() = detailsHolder.liveData
}
