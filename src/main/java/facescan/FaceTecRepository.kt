package facescan

/**
 * The FaceTec session's setup from the server: a session id and the licence.
 */
interface FaceTecRepository {
    suspend fun fetchSessionId(): String

    suspend fun fetchLicense(): LicenseResult?
}
