/*
 * Builds the view holders for the connect mapping list and exposes the clicks they report as Rx
 * relays. onCreateViewHolder maps each integer view type to a layout and a holder class. It hands
 * the row holders the shared relays, plus an AddRemoveProductMode that getAddRemoveProductMode
 * derives from the same view type. Callers subscribe to the public relays, or to
 * addMoreProductsForMapping for the two relays kept private, while the base adapter's scroll hooks
 * follow the UI configuration.
 */
package ch.evtevex.bring.connect.ui.mapping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.AddRemoveProductEventWithMode
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.connect.ui.BringConnectUiConfiguration
import ch.evtevex.bring.connect.ui.OpenProductEvent
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.ui.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.utils.extensions.dip2px

import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.Observable

/**
 * The fragment must be attached when this adapter is constructed, because the inflater is taken
 * from requireContext, which throws otherwise; the fragment is also passed on to both product row
 * holders.
 */
class BringConnectMappingAdapter constructor(
    private val fragment: Fragment,
    private val uiConfiguration: BringConnectUiConfiguration,
    private val picasso: Picasso
) : BringBaseRecyclerViewAdapter() {

    /**
     * A PublishRelay keeps no values and never terminates, so only events emitted after a
     * subscriber attaches reach it, and a failing subscriber never ends the stream for the
     * holders.
     */
    val addRemoveProduct = PublishRelay.create<AddRemoveProductEventWithMode>()
    val openMappingProductDetail = PublishRelay.create<OpenProductEvent>()
    /**
     * This relay and addProductManually stay private and reach callers only merged through
     * addMoreProductsForMapping.
     */
    private val openMoreResults = PublishRelay.create<ItemProductMapping>()
    val openPromotionsOverview = PublishRelay.create<Boolean>()
    private val addProductManually = PublishRelay.create<ItemProductMapping>()
    val addProductManuallyFromEmptyState = PublishRelay.create<Boolean>()
    private val connectProductClicked = PublishRelay.create<String>()
    /**
     * Created once here and reused for every inflation.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(fragment.requireContext())

    /**
     * merge subscribes to both relays at once and passes values on in the order they are emitted,
     * so a subscriber cannot tell which relay a mapping came from.
     */
    fun addMoreProductsForMapping(): Observable<ItemProductMapping> {
        return Observable.merge<ItemProductMapping>(addProductManually, openMoreResults)
    }

    /**
     * attachToRoot is false so the parent supplies layout params while RecyclerView itself adds
     * the view.
     */
    private fun inflate(parent: ViewGroup, @LayoutRes layout: Int): View {
        return layoutInflater.inflate(layout, parent, false)
    }

    override fun needsVerticalScrollListener(): Boolean {
        return uiConfiguration.hasScrollingFeature
    }

    override fun getVerticalScrollTriggerDistanceInDp(): Int {
        return 8.dip2px()
    }

    /**
     * Several view types share a holder. Types 3 and 13 build the same products row in PROMOTIONS
     * and MAPPING_PERSISTED mode. Types 4, 16, 18 and 19 build the mapping row in MAPPING,
     * PREDICTION, SHOPPABLE_LIST and SHOPPABLE_TEMPLATE mode. Types 2, 7, 8 and 14, like any other
     * unlisted value, throw IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> BringTextViewHolder(inflate(parent, R.layout.view_connect_loading), R.id.tvLoadingBanner)
            1 -> ConnectMappingNotMappableViewHolder(inflate(parent, R.layout.view_bring_connect_mapping_not_available_products))
            3, 13 -> ConnectProductsRowViewHolder(inflate(parent, R.layout.view_bring_connect_mapping_products_without_item_id), uiConfiguration, picasso, connectProductClicked, verticalSrollIntent, addRemoveProduct, openMappingProductDetail, openMoreResults, getAddRemoveProductMode(viewType), fragment)
            4, 16, 18, 19 -> ConnectProductsRowWithMappingViewHolder(inflate(parent, R.layout.view_bring_connect_mapping_item_product),
                    uiConfiguration,
                    picasso,
                    connectProductClicked,
                    verticalSrollIntent,
                    addRemoveProduct,
                    openMappingProductDetail,
                    openMoreResults,
                    getAddRemoveProductMode(viewType),
                    fragment)
            // Only this header receives openPromotionsOverview, together with a second view id.
            5 -> BringTextViewHolder(inflate(parent, R.layout.view_bring_promotions_section), R.id.tvMappingSection, R.id.tvMappingMore, openPromotionsOverview)
            6 -> BringTextViewHolder(inflate(parent, R.layout.view_bring_mapping_section), R.id.tvMappingSection)
            // The empty state also receives the parent ViewGroup and reports through
            // addProductManuallyFromEmptyState, while the no-results holder below reports through
            // the private addProductManually relay.
            10 -> ConnectMappingEmptyViewHolder(inflate(parent, R.layout.view_bring_connect_mapping_empty), parent, addProductManuallyFromEmptyState)
            9 -> ConnectMappingNoProductsFoundViewHolder(inflate(parent, R.layout.view_bring_connect_mapping_no_products_found), addProductManually)
            11 -> BringSimpleStateViewHolder(inflate(parent, R.layout.content_base_state_offline_no_refresh))
            17 -> BringSimpleStateViewHolder(inflate(parent, R.layout.content_base_state_failure))
            12 -> BringSimpleStateViewHolder(inflate(parent, R.layout.view_bring_mapping_prediction_section))
            15 -> BringTextViewHolder(inflate(parent, R.layout.view_connect_loading_small), R.id.tvLoadingBanner)
            else -> throw IllegalStateException("unknown view type $viewType")
        }
    }

    /**
     * Type 4 has no branch of its own and gets MAPPING through the fallback; only row view types
     * are passed here.
     */
    private fun getAddRemoveProductMode(viewType: Int): AddRemoveProductMode =
            when (viewType) {
                13 -> AddRemoveProductMode.MAPPING_PERSISTED
                16 -> AddRemoveProductMode.PREDICTION
                18 -> AddRemoveProductMode.SHOPPABLE_LIST
                19 -> AddRemoveProductMode.SHOPPABLE_TEMPLATE
                3 -> AddRemoveProductMode.PROMOTIONS
                else -> AddRemoveProductMode.MAPPING
            }
}
