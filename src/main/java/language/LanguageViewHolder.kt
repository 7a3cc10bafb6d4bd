/*
 * Binds one language row: a tap anywhere on the row reports its language, and the label comes from
 * languageNames.
 */
package language

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldabex.sdk.R
import com.teldabex.sdk.enums.Language

class LanguageViewHolder(view: View, val languageNames: LanguageNames = LanguageNames.DEFAULT) :
    RecyclerView.ViewHolder(view) {
    fun bind(language: Language, listener: (Language) -> Unit) {
        itemView.setOnClickListener { listener.invoke(language) }
        // The lookup may be null, so a layout without this view leaves the row unlabelled but
        // still clickable.
        val textView: TextView? = itemView.findViewById(R.id.teldabexLanguageTextView)
        textView?.setText(languageNames.nameOf(language))
    }


    companion object

}
