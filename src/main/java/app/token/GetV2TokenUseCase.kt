package app.token

import facescan.LicenseResult
import facescan.SessionRepository

/**
 * Gets the FaceTec licence from the server.
 */
internal class GetV2TokenUseCase(private val repository: SessionRepository) {
    suspend fun execute(): LicenseResult? = repository.fetchLicense()
}
