package com.teldabex.sdk.usecase.session.configuration

/**
 * One step of an identity verification's setup. An order of -1 means the step is absent; setupId
 * is the id of the step's own setup, where it has one.
 */
public data class Steps(
    val type: Type,
    val order: Int = -1,
    val setupId: String? = null,
) {
    public enum class Type {
        Consent,
        Registration,
        KycIdentification,
        FaceAuthentication,
        Unknown
    }
}
