/*
 * Answers SdkVersionSource requests with the fixed version constant kept in its companion object.
 */
package app.device

import identification.session.SdkVersionSource

/**
 * Gives the SDK's version.
 */
class SdkVersionProvider : SdkVersionSource {
    override fun get(): String = SDK_VERSION

    companion object {
        const val SDK_VERSION = "1.0.0"
    }
}
