/*
 * Displays every entry of CertificateImages.images as a row in a RecyclerView. Each row inflates
 * the certificate item layout, and Glide loads that entry into the row's certImageView whenever
 * the row is bound.
 */
package app.terms

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.teldabex.sdk.R

internal class CertificateAdapter : RecyclerView.Adapter<CertificateViewHolder>() {

    /**
     * Count and binding both read CertificateImages.images directly, so positions always index the
     * same list the count came from.
     */
    override fun getItemCount(): Int = CertificateImages.images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificateViewHolder {
        // Passing parent with attachToRoot false lets the item root's layout params resolve
        // against the list, while RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.teldabex_item_certificate, parent, false)
        return CertificateViewHolder(view)
    }

    override fun onBindViewHolder(holder: CertificateViewHolder, position: Int) {
        val image = CertificateImages.images[position]
        // The request is tied to the item view, so rebinding a recycled row replaces any earlier
        // load into the same ImageView.
        Glide.with(holder.itemView)
            .load(image)
            .into(holder.itemView.findViewById<ImageView>(R.id.certImageView))
    }
}
