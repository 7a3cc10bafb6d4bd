package data.response

import app.di2.ApiService
import app.repository.SessionRepositoryContract
import app.session2.ApiConfig
import com.teldabex.sdk.usecase.session.configuration.SessionSetup

internal class SessionRepository(val api: ApiService) : SessionRepositoryContract {

    /**
     * A response without an id yields an empty string rather than an error, so callers must treat
     * an empty id as missing.
     */
    override suspend fun createKycIdentification(setupId: String, identityVerificationId: String): String {
        val kycIdentificationResponse = api.createKycIdentification(KycSetupRequest(setupId, identityVerificationId))

        return kycIdentificationResponse.id.orEmpty()
    }

    override suspend fun getSessionSetup(identityVerificationId: String): SessionSetup {
        return api.getIdentityVerificationSetup(identityVerificationId).toSessionSetup()
    }

    override suspend fun getKycSetup(kycId: String): ApiConfig {
        return api.getKycSetup(kycId).toConfig()
    }
}
