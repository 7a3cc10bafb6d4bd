/*
 * A single setting value: the support email, which is required and non-null.
 */
package com.teldabex.sdk.usecase.session.configuration

public data class GeneralAppSetting(val supportEmail: String)
