/*
 * Submits registration requests through RegistrationUseCase and emits a success event, which the
 * fragment turns into a step change.
 */
package registration

import androidx.lifecycle.LiveData
import app.ui.BaseViewModel
import app.ui.CompletedLiveDataFactory
import app.ui.setUnitValue
import app.usecase.RegistrationUseCase
import com.teldabex.sdk.api.registration.RegistrationRequest

internal class RegistrationViewModel(private val registrationUseCase: RegistrationUseCase) : BaseViewModel() {

    private val registrationSuccessEvent = CompletedLiveDataFactory.create<Unit>()

    val registrationSuccess: LiveData<Unit> by registrationSuccessEvent

    /**
     * The success event is set only after submitRegistration returns normally, so a thrown failure
     * never signals success.
     */
    fun perform(registrationRequest: List<RegistrationRequest>) = launch {
        registrationUseCase.submitRegistration(registrationRequest)
        registrationSuccess.setUnitValue()
    }
}
