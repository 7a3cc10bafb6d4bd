package data.remote

import app.di2.TeldabexApi
import auth.AuthSource

internal class ApiAuthRepository(private val api: TeldabexApi) : AuthSource {
    /**
     * Forwards the id unchanged; API failures propagate to the caller.
     */
    override suspend fun resubmitKycIdentification(identificationId: String) {
        api.resubmitKycIdentification(identificationId)
    }
}
