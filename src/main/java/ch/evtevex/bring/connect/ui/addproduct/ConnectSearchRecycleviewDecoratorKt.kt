/*
 * Sets up the add-product search list. It creates and attaches a BringConnectAddProductAdapter and
 * lays items out in a grid whose column count comes from a resource. It adds two spacing
 * decorations, each given its own set of holder classes, and turns off change animations. The
 * adapter is returned so the caller can feed it cells.
 */
@file:JvmName("ConnectSearchRecycleviewDecoratorKt")

package ch.evtevex.bring.connect.ui.addproduct

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.ui.BringConnectUiConfiguration
import ch.evtevex.bring.connect.ui.uiConfigurationForConnectProductExperiment
import ch.evtevex.bring.connect.ui.common.ConnectProductViewHolder
import ch.evtevex.bring.ui.recyclerview.decorators.GridSpacingItemDecoration
import ch.evtevex.bring.utils.extensions.dip2px

import com.squareup.picasso.Picasso

internal fun RecyclerView.setUpSearchViewRecyclerView(
        picasso: Picasso
): BringConnectAddProductAdapter {
    val recyclerView = this
    val context: Context = recyclerView.context
    // The configuration is both passed to the adapter and used for the product insets below.
    val uiConfiguration: BringConnectUiConfiguration = uiConfigurationForConnectProductExperiment

    val adapter =
        BringConnectAddProductAdapter(context, uiConfiguration, picasso)
    recyclerView.adapter = adapter
    // Tells RecyclerView that adapter changes do not alter the view's own size, so it skips
    // relayout of itself.
    recyclerView.setHasFixedSize(true)

    // For example, with a value of 3, view type 1 cells take one of 3 columns and every other type
    // spans all 3.
    val spanCount = context.resources.getInteger(R.integer.connect_add_product_columncount)
    val gridLayoutManager = GridLayoutManager(context, spanCount)
    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        // cells of view type 1 take a single column, all others the full row
        override fun getSpanSize(position: Int): Int {
            // Reads the adapter captured above, so this lookup must stay paired with that adapter.
            return if (adapter.getItemViewType(position) == 1) 1 else spanCount
        }
    }

    val itemMarginViewTypes = setOf(ConnectProductViewHolder::class.java, SortFilterViewHolder::class.java)
    val insets = uiConfiguration.searchViewInsets.dip2px()
    val edgePadding = 16.dip2px()

    recyclerView.layoutManager = gridLayoutManager
    val dimenSmall = 8
    val categoryItemMarginViewTypes = setOf(CategoriesViewHolder::class.java)
    // The category decoration uses span count 1 and 8dp, applied to CategoriesViewHolder rows.
    recyclerView.addItemDecoration(GridSpacingItemDecoration(1, dimenSmall.dip2px(), 0, 0, edgePadding, categoryItemMarginViewTypes))
    // The product and sort-filter decoration uses the grid's span count, the configured insets and
    // 16dp edges.
    recyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, insets, insets, edgePadding, edgePadding,
            itemMarginViewTypes))
    // Without change animations, updated items rebind in place instead of cross-fading.
    recyclerView.itemAnimator?.run {
        if (this is SimpleItemAnimator) {
            supportsChangeAnimations = false
        }
    }
    return adapter
}
