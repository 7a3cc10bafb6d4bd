/*
 * Feeds the help pager from an in-memory page list. Each new holder gets its own inflated item
 * view plus the two arrow callbacks, and binding fills a holder with the page at its position.
 */
package passport.scanhelp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldabex.sdk.R

internal class ScanHelpAdapter(
    private val leftClickListener: () -> Unit,
    private val rightClickListener: () -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The owner edits this list directly and must call a notify method afterwards for the pager to
     * redraw.
     */
    val items = mutableListOf<ScanHelpPage>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ScanHelpViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ScanHelpViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ScanHelpViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.teldabex_item_passport_scan_help, parent, false
            ),
            leftClickListener,
            rightClickListener,
        )
    }
}
