package app.token

import facescan.LicenseResult
import facescan.FaceTecRepository

/**
 * Gets the FaceTec licence from the server.
 */
internal class GetV2TokenUseCase(private val repository: FaceTecRepository) {
    suspend fun execute(): LicenseResult? = repository.fetchLicense()
}
