/*
 * Shows each Language enum constant as one row, in declaration order. Each row inflates the same
 * item layout. Binding hands the row's LanguageViewHolder the shared listener, which gets the
 * tapped language.
 */
package language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldabex.sdk.R
import com.teldabex.sdk.enums.Language

class LanguageAdapter(val listener: (Language) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return Language.values().size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds only because onCreateViewHolder always returns a LanguageViewHolder;
        // adding view types would break it.
        val viewHolder = holder as LanguageViewHolder
        viewHolder.bind(Language.values()[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.teldabex_item_language, parent, false)
        return LanguageViewHolder(view)
    }


}
