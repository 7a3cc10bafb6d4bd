package app.repository

import app.session2.ApiConfig
import com.teldabex.sdk.usecase.session.configuration.SessionSetup

/**
 * The session's setup calls: the KYC identification's creation, the identity verification's setup
 * and the KYC setup.
 */
internal interface SessionRepositoryContract {
    suspend fun createKycIdentification(setupId: String, identityVerificationId: String): String

    suspend fun getSessionSetup(identityVerificationId: String): SessionSetup

    suspend fun getKycSetup(kycId: String): ApiConfig
}
