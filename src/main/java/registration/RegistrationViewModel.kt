package registration

import androidx.lifecycle.LiveData
import app.ui.BaseViewModel
import app.ui.completedLiveDataFactory
import app.ui.setLiveValue
import app.usecase.RegistrationUseCase
import com.teldabex.sdk.api.registration.RegistrationRequest

class RegistrationViewModel(private val registrationUseCase: RegistrationUseCase) : BaseViewModel() {

    private val registrationSuccessEvent = completedLiveDataFactory()

    val registrationSuccess: LiveData<Unit> by registrationSuccessEvent

    fun perform(registrationRequest: List<RegistrationRequest>) = launch {
        registrationUseCase.submitRegistration(registrationRequest)
        // The success event fires only after submitRegistration returns without throwing.
        registrationSuccess.setLiveValue(Unit)
    }
}
