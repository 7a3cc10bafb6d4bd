package app.usecase

import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.api.registration.RegistrationRequest
import registration.RegistrationApi

/**
 * Sends the registration details of the configured identity verification.
 */
internal class RegistrationUseCase(private val registrationApi: RegistrationApi) {
    suspend fun submitRegistration(request: List<RegistrationRequest>) {
        registrationApi.submitRegistration(Teldabex.config.identityVerificationId, request)
    }
}
