package app.liveness

import androidx.lifecycle.LiveData
import app.token.GetV2TokenUseCase
import app.token.LicenseInfo
import app.ui.BaseViewModel
import app.ui.MutableValueFactory
import app.ui.setValueSafely

internal class LicenseInfoViewModel(
    private val tokenUseCase: GetV2TokenUseCase,
) : BaseViewModel() {

    val licenseInfo: LiveData<LicenseInfo?> by MutableValueFactory.create<LicenseInfo?>()

    /**
     * The token is fetched once, when the view model is created; licenseInfo is set when execute
     * returns.
     */
    init {
        launch {
            licenseInfo.setValueSafely(tokenUseCase.execute())
        }
    }
}
