package app.terms

import com.teldabex.sdk.R

/**
 * The certificate images shown under the terms.
 */
internal object CertificateImages {
    val images: List<Int> = listOf(R.drawable.teldabex_certificate)
}
