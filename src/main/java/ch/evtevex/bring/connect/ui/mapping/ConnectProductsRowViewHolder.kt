/*
 * Shows one product mapping as a horizontally scrolling nested RecyclerView inside an outer list
 * row. The init block builds the inner list once with a BringConnectMappingProductAdapter. It also
 * bridges the adapter's private event relays to the caller's relays, attaching addMode and the
 * mapping that is currently bound. render feeds new product cells to the inner adapter and records
 * the bound mapping. Until the first render has run, add/remove, detail and more-results events
 * are dropped.
 */
package ch.evtevex.bring.connect.ui.mapping

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.views.recyclerview.enableEnhancedNestedScrolling
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.AddRemoveConnectProductEvent
import ch.evtevex.bring.connect.ui.AddRemoveProductEventWithMode
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.connect.ui.BringConnectUiConfiguration
import ch.evtevex.bring.connect.ui.OpenProductEvent
import ch.evtevex.bring.connect.ui.common.ConnectProductViewHolder
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.utils.extensions.dip2px

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

/**
 * View Holder for the connect product mapping view.
 */
open class ConnectProductsRowViewHolder(
        override val containerView: View,
        uiConfiguration: BringConnectUiConfiguration,
        picasso: Picasso,
        connectProductClicked: PublishRelay<String>,
        horizontalScrollListener: PublishRelay<Boolean>,
        addRemoveMappingProduct: PublishRelay<AddRemoveProductEventWithMode>,
        openMappingProductDetail: PublishRelay<OpenProductEvent>,
        openMoreResults: PublishRelay<ItemProductMapping>,
        addMode: AddRemoveProductMode,
        fragment: Fragment
) : BringBaseViewHolder<BringRecyclerViewCell>(containerView) {

    /**
     * Created once in init and reused every time the holder is bound to a new cell.
     */
    protected val connectMappingProductsAdapter: BringConnectMappingProductAdapter

    /**
     * Null before the first render. The event filters below discard events while it is null.
     */
    protected var currentItemProductMapping: ItemProductMapping? = null

    init {
        // A zero value leaves the view's existing background untouched.
        if (uiConfiguration.recyclerViewBackgroundColor != 0) {
            itemView.setBackgroundColor(uiConfiguration.recyclerViewBackgroundColor)
        }

        val rvConnectProductMapping = itemView.findViewById<RecyclerView>(R.id.rvConnectProductMapping)

        // These relays are private to this holder and fed by the inner adapter. They are forwarded
        // below so the mode and mapping can be attached.
        val addRemoveProducts = PublishRelay.create<AddRemoveConnectProductEvent>()
        val openProductDetail = PublishRelay.create<ConnectProduct>()

        connectMappingProductsAdapter = with(rvConnectProductMapping) {
            // Configure the recycler view.
            // Apply height from configuration.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = uiConfiguration.recyclerViewHeight
                bottomMargin = uiConfiguration.mappingBottomMargin.dip2px()
            }

            // Lets the RecyclerView skip relayout of itself when only the adapter content changes.
            setHasFixedSize(true)

            // The fragment's lifecycle is passed to the nested-scrolling helper.
            this.enableEnhancedNestedScrolling(fragment.lifecycle)

            val productsAdapter = BringConnectMappingProductAdapter(
                    context,
                    uiConfiguration,
                    picasso,
                    connectProductClicked,
                    horizontalScrollListener,
                    addRemoveProducts,
                    openProductDetail,
                    openMoreResults
            )

            adapter = productsAdapter

            val horizontalLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            layoutManager = horizontalLayoutManager

            // The 4 dp and 16 dp values are converted to pixels and handed to the decoration
            // together with the ConnectProductViewHolder class set.
            val spaceInPixel = 4.dip2px()
            val sideSpaceInPixel = 16.dip2px()

            val verticalDivider = HorizontalSpaceItemDecoration(spaceInPixel, spaceInPixel, sideSpaceInPixel, sideSpaceInPixel,
                    setOf<Class<out RecyclerView.ViewHolder>>(ConnectProductViewHolder::class.java))

            addItemDecoration(verticalDivider)

            // With no item animator, changes to the inner list are applied without animation.
            itemAnimator = null

            // with returns its last expression, so the adapter is what gets assigned to the field.
            productsAdapter
        }

        // Each inner add/remove event is wrapped with the constructor's addMode before being
        // forwarded.
        addDisposable(addRemoveProducts
                .filter { currentItemProductMapping != null }
                .map { AddRemoveProductEventWithMode(it, addMode) }
                .subscribe(addRemoveMappingProduct))

        // The forwarded event carries the mapping that is bound when the event arrives.
        addDisposable(openProductDetail
                .filter { currentItemProductMapping != null }
                .map { OpenProductEvent(it, currentItemProductMapping, addMode) }
                .subscribe(openMappingProductDetail))

        // The safe call means only layouts containing this button get the handler. A click emits
        // the bound mapping to openMoreResults.
        itemView.findViewById<View>(R.id.btnItemMappingActions)?.let {
            it.clicks()
                    .filter { currentItemProductMapping != null }
                    .map { currentItemProductMapping!! }
                    .subscribe(openMoreResults)
        }
    }

    /**
     * Nothing happens unless getPayloadBundle yields a bundle. An empty bundle or a PRODUCTS key
     * re-renders the inner list, while any other key only updates the stored mapping.
     */
    override fun render(cellItem: BringRecyclerViewCell, payloads: List<Any>) {
        getPayloadBundle(payloads)?.let { payloadBundle ->

            cellItem as ItemProductMappingCell

            val currentItem = cellItem.itemProductMapping

            if (payloadBundle.isEmpty() || payloadBundle.containsKey("PRODUCTS")) {
                connectMappingProductsAdapter.render(cellItem.connectProductCells)
            }

            // This is set after the inner render, so later events refer to the newly bound
            // mapping.
            currentItemProductMapping = currentItem
        }
    }
}
