/*
 * Bare holder that keeps the inflated certificate row; the adapter does all binding.
 */
package app.terms

import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class CertificateViewHolder(view: View) : RecyclerView.ViewHolder(view)
