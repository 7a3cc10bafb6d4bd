package registration

import com.teldabex.sdk.api.registration.RegistrationRequest

/**
 * Sends the registration details of an identity verification.
 */
internal interface RegistrationApi {
    suspend fun submitRegistration(registrationId: String, request: List<RegistrationRequest>)
}
