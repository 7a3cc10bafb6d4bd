package app.token

import facescan.LicenseResult
import facescan.FaceTecRepository

/**
 * Gets the FaceTec licence from the server.
 */
internal class GetLicenseUseCase(private val repository: FaceTecRepository) {
    suspend fun execute(): LicenseResult? = repository.fetchLicense()
}
