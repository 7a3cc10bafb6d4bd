package data.remote

import app.di2.ApiService
import auth.KycResubmitter

internal class KycResubmitRepository(private val api: ApiService) : KycResubmitter {
    /**
     * Forwards the id unchanged; API failures propagate to the caller.
     */
    override suspend fun resubmitKycIdentification(identificationId: String) {
        api.resubmitKycIdentification(identificationId)
    }
}
