/*
 * A list row holding a nested horizontal list of category chips. Each holder owns one
 * BringConnectCategoryAdapter, attaches it in init and feeds it the cell's items in render. Chip
 * taps reach the categoryListener through that adapter.
 */
package ch.evtevex.bring.connect.ui.addproduct

import android.view.View

import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.ui.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.utils.extensions.dip2px

import io.reactivex.functions.Consumer

import kotlin.Pair

internal class CategoriesViewHolder(
        override val containerView: View,
        categoryListener: Consumer<Pair<String, NavDirections>>
) : BringBaseViewHolder<BringBasicHorizontalListCell>(containerView) {

    private val adapter = BringConnectCategoryAdapter(categoryListener)

    /**
     * Only hands the items to the nested adapter; the chips themselves are bound by
     * CategoryViewHolder.
     */
    override fun render(cellItem: BringBasicHorizontalListCell, payloads: List<Any>) {
        adapter.render(cellItem.items)
    }

    /**
     * Adapter and decoration are set once per holder, here rather than in render, so repeated
     * renders do not stack decorations.
     */
    init {
        containerView.findViewById<RecyclerView>(R.id.rvSearchCategories).adapter = adapter

        // Passes 4dp twice and 16dp twice, and the set limits the decoration to CategoryViewHolder
        // items.
        val spacing = 4.dip2px()
        containerView.findViewById<RecyclerView>(R.id.rvSearchCategories).addItemDecoration(
                HorizontalSpaceItemDecoration(spacing, spacing, 16.dip2px(), 16.dip2px(), setOf(BringConnectCategoryAdapter.CategoryViewHolder::class.java))
        )
    }
}
