/*
 * Binds one help page to its item view by setting the description text and animation, wiring both
 * arrows to the shared step callbacks, and showing or hiding each arrow from the page's flags.
 * Every view is looked up again on each bind; no references are kept.
 */
package passport.scanhelp

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.teldabex.sdk.R

internal class ScanHelpViewHolder(
    val containerView: View,
    private val leftClickListener: () -> Unit,
    private val rightClickListener: () -> Unit,
) :
    RecyclerView.ViewHolder(containerView) {
    fun bind(page: ScanHelpPage) {
        // With the ?. calls, a missing description or animation view is skipped, while the two
        // arrow views are used without a null check.
        containerView.findViewById<MaterialTextView>(R.id.teldabex_passport_scan_help_item_description)
            ?.setText(page.descriptionRes)

        containerView.findViewById<LottieAnimationView>(R.id.teldabex_passport_scan_help_item_animation)
            ?.setAnimation(page.animationRes)

        val arrowLeft = containerView.findViewById<ImageView>(R.id.teldabex_passport_scan_help_arrow_left)
        val arrowRight = containerView.findViewById<ImageView>(R.id.teldabex_passport_scan_help_arrow_right)

        // Listeners are set again on every bind, so a recycled holder keeps working; the callbacks
        // do not depend on which page is bound.
        arrowLeft.setOnClickListener { leftClickListener() }
        arrowRight.setOnClickListener { rightClickListener() }

        // GONE rather than INVISIBLE, so a hidden arrow takes no space in the layout.
        arrowLeft.visibility = if (page.showLeftArrow) View.VISIBLE else View.GONE
        arrowRight.visibility = if (page.showRightArrow) View.VISIBLE else View.GONE
    }
}
