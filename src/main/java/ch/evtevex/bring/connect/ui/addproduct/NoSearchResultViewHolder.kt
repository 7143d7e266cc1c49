/*
 * Shows the no-results message, formatting the cell's search query into the string resource.
 */
package ch.evtevex.bring.connect.ui.addproduct

import android.view.View
import android.widget.TextView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder

internal class NoSearchResultViewHolder(override val containerView: View) : BringBaseViewHolder<NoSearchResultCell>(containerView) {
    /**
     * The text is set on every render, so a new query updates the same holder.
     */
    override fun render(cellItem: NoSearchResultCell, payloads: List<Any>) {
        containerView.findViewById<TextView>(R.id.tvConnectAddProductNoSearchResults)
            .text = getString(R.string.CONNECT_ADD_PRODUCT_NO_RESULTS, cellItem.searchQuery)
    }
}
