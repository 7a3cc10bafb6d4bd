package app.liveness

/**
 * Where a FaceTec result goes: the identification's enrolment (Audit) or a face authentication
 * (Session).
 */
internal enum class UploadMode {
    Audit,
    Session
}
