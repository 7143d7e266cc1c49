/*
 * Binds the sort and filter header row. Construction wires each button's clicks to its intent as
 * true events; render then sets the labels and the filter button's visibility from a
 * SortFilterCell.
 */
package ch.evtevex.bring.connect.ui.addproduct

import android.view.View

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.ui.widgets.BringTextView700

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.functions.Consumer

class SortFilterViewHolder(
    override val containerView: View,
    sortOrderIntent: Consumer<Boolean>,
    filterProductsIntent: PublishRelay<Boolean>
) : BringBaseViewHolder<SortFilterCell>(containerView) {

    /**
     * The subscriptions go to addDisposable rather than being held here.
     */
    init {
        addDisposable(containerView.findViewById<BringTextView700>(R.id.btnSortOrder)
            .clicks()
            .map { true }
            .subscribe(sortOrderIntent))

        addDisposable(containerView.findViewById<BringTextView700>(R.id.btnFilter)
            .clicks()
            .map { true }
            .subscribe(filterProductsIntent))
    }

    override fun render(cellItem: SortFilterCell, payloads: List<Any>) {
        // A chosen sort order is shown as a count of one, so the label reads as the sort title
        // followed by (1).
        if (cellItem.sortOrderSelected) containerView.findViewById<BringTextView700>(R.id.btnSortOrder).text = sortOrderWhenSomethingSelectedText
        else containerView.findViewById<BringTextView700>(R.id.btnSortOrder).text = sortOrderText
        containerView.findViewById<BringTextView700>(R.id.btnFilter).visibility = if (cellItem.hideFilterButton) View.GONE else View.VISIBLE
        // Zero selected filters shows the plain title; three selected filters give the title
        // followed by (3).
        if (cellItem.numberOfSelectedFilter > 0) {
            containerView.findViewById<BringTextView700>(R.id.btnFilter).text = "$filterText (${cellItem.numberOfSelectedFilter})"
        } else containerView.findViewById<BringTextView700>(R.id.btnFilter).text = filterText
    }

    /**
     * Kotlin runs initializers in declaration order, so these are set only after the init block
     * above, which must not read them.
     */
    private val sortOrderText = getString(R.string.CONNECT_ADD_PRODUCT_SORT_ORDER_TITLE)
    private val sortOrderWhenSomethingSelectedText = "$sortOrderText (1)"
    private val filterText = getString(R.string.CONNECT_ADD_PRODUCT_FILTER_TITLE)
}
