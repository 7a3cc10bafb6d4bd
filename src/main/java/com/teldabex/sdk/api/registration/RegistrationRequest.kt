/*
 * Bundles an op string, a path string and a Value carrying the personal code.
 */
package com.teldabex.sdk.api.registration

public data class RegistrationRequest(
    val op: String,
    val path: String,
    val value: Value,
)
