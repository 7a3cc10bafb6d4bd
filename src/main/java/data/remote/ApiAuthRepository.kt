package data.remote

import app.di2.ApiService
import auth.AuthSource

internal class ApiAuthRepository(private val api: ApiService) : AuthSource {
    /**
     * Forwards the id unchanged; API failures propagate to the caller.
     */
    override suspend fun resubmitKycIdentification(identificationId: String) {
        api.resubmitKycIdentification(identificationId)
    }
}
