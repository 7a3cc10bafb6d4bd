/*
 * Implements RegistrationApi by passing the id and request list straight to
 * ApiService.updateRegistration, adding no handling of its own.
 */
package app.registration

import app.di2.ApiService
import com.teldabex.sdk.api.registration.RegistrationRequest
import registration.RegistrationApi

internal class RegistrationService(
    private val api: ApiService
) : RegistrationApi {
    override suspend fun submitRegistration(registrationId: String, request: List<RegistrationRequest>) {
        api.updateRegistration(registrationId, request)
    }
}
