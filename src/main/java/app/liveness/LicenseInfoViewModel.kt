package app.liveness

import androidx.lifecycle.LiveData
import app.token.GetLicenseUseCase
import facescan.LicenseResult
import app.ui.BaseViewModel
import app.ui.DataHolderFactory
import app.ui.setValueSafely

internal class LicenseInfoViewModel(
    private val licenseUseCase: GetLicenseUseCase,
) : BaseViewModel() {

    val licenseInfo: LiveData<LicenseResult?> by DataHolderFactory.create<LicenseResult?>()

    /**
     * The licence is fetched once, when the view model is created; licenseInfo is set when execute
     * returns.
     */
    init {
        launch {
            licenseInfo.setValueSafely(licenseUseCase.execute())
        }
    }
}
