/*
 * Wraps the single non-null personalCode string that a RegistrationRequest carries.
 */
package com.teldabex.sdk.api.registration

public data class Value(
    val personalCode: String,
)
