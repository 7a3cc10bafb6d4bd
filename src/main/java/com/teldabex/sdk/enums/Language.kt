package com.teldabex.sdk.enums

/**
 * A language of the SDK's screens: the language and country codes of its locale. The country code
 * is also what the language button on the start screen shows.
 */
public enum class Language(public val languageString: String, public val country: String) {
    English("en", "GB"),
    Lithuanian("lt", "LT"),
    Latvian("lv", "LV"),
    Estonian("et", "EE")
}
