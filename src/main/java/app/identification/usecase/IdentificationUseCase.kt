package app.identification.usecase

import app.di2.ApiService
import com.teldabex.sdk.api.identification.StatusResponse
import com.teldabex.sdk.usecase.identification.RejectedStatus
import identification.IdentificationStatus

/**
 * Reads the status of the session's KYC identification.
 */
internal class IdentificationUseCase(val api: IdentificationApi)

internal class IdentificationApi(private val service: ApiService) {
    /**
     * Unfinished and processing identifications are not final yet; an identified one is accepted,
     * and a rejected one carries its reason (MISCELLANEOUS when the server names none it knows).
     */
    suspend fun fetchIdentification(kycId: String): Identification {
        val response = service.getKycIdentification(kycId)
        val status = when (response.status) {
            StatusResponse.AutomaticallyIdentified, StatusResponse.ManuallyIdentified -> IdentificationStatus.Final.Accepted
            StatusResponse.Rejected -> IdentificationStatus.Final.Rejected(
                RejectedStatus.values().firstOrNull { it.name == response.statusReason?.name } ?: RejectedStatus.MISCELLANEOUS
            )
            else -> IdentificationStatus.Processing
        }
        return Identification(status)
    }
}

internal data class Identification(val status: IdentificationStatus)
