/*
 * Supplies the RecyclerView rows for the add-product screen, turning a numeric view type into one
 * of seven holders: loading, product, empty, no results, offline, sort/filter bar and categories.
 * The public relays are handed to the holders when they are created, so subscribers to
 * addRemoveProduct, openProductDetail, sortProductsIntent, filterProductsIntent and
 * categoryListener receive the user actions those rows report. Whether a vertical scroll listener
 * is used, and the list background colour, both come from the UI configuration.
 */
package ch.evtevex.bring.connect.ui.addproduct

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.ui.AddRemoveConnectProductEvent
import ch.evtevex.bring.connect.ui.BringConnectUiConfiguration
import ch.evtevex.bring.connect.ui.common.ConnectProductViewHolder
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.utils.extensions.dip2px

import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import kotlin.Pair

class BringConnectAddProductAdapter(
        private val context: Context,
        private val uiConfiguration: BringConnectUiConfiguration,
        private val picasso: Picasso) : BringBaseRecyclerViewAdapter() {

    val addRemoveProduct: PublishRelay<AddRemoveConnectProductEvent> = PublishRelay.create()
    val openProductDetail: PublishRelay<ConnectProduct> = PublishRelay.create()
    val sortProductsIntent: PublishRelay<Boolean> = PublishRelay.create()
    val filterProductsIntent: PublishRelay<Boolean> = PublishRelay.create()
    val categoryListener: PublishRelay<Pair<String, NavDirections>> = PublishRelay.create()

    /**
     * Private, so only this adapter and the product holders it creates get hold of this relay.
     */
    private val viewsClicked: PublishRelay<String> = PublishRelay.create()
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun needsVerticalScrollListener() = uiConfiguration.hasScrollingFeature

    /**
     * The 8 dp trigger distance is converted to pixels through dip2px.
     */
    override fun getVerticalScrollTriggerDistanceInDp() = 8.dip2px()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The background is set once for each attached RecyclerView, so individual holders do not
        // need to set it.
        recyclerView.setBackgroundColor(uiConfiguration.recyclerViewBackgroundColor)
    }

    private fun inflate(parent: ViewGroup, id: Int): View {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // needed so the layout params are resolved.
        return layoutInflater.inflate(id, parent, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each number maps to a layout here, and any other number throws, so a new row kind needs
        // its own branch.
        return when (viewType) {
            0 -> BringSimpleStateViewHolder(inflate(parent, R.layout.content_state_loading))
            // Product rows use the layout from the UI configuration and receive the click, scroll,
            // add/remove and detail relays.
            1 -> ConnectProductViewHolder(
                    inflate(parent, uiConfiguration.connectProductLayoutId),
                    uiConfiguration,
                    picasso,
                    viewsClicked,
                    verticalSrollIntent,
                    addRemoveProduct,
                    openProductDetail,
                    true)
            2 -> BringSimpleStateViewHolder(inflate(parent, R.layout.content_connect_add_product_empty))
            3 -> NoSearchResultViewHolder(inflate(parent, R.layout.content_connect_add_product_no_results))
            4 -> BringSimpleStateViewHolder(inflate(parent, R.layout.content_base_state_offline_dark_nobutton))
            5 -> SortFilterViewHolder(inflate(parent, R.layout.view_connect_add_product_sort_filter), sortProductsIntent, filterProductsIntent)
            6 -> CategoriesViewHolder(inflate(parent, R.layout.view_connect_search_categories), categoryListener)
            else -> throw IllegalStateException("unknown view type $viewType")
        }
    }
}
