package app.terms

import com.teldabex.sdk.R

/**
 * The certificate images shown under the terms.
 */
internal object PhotoStorage {
    val imageUrls: List<Int> = listOf(R.drawable.teldabex_certificate)
}
