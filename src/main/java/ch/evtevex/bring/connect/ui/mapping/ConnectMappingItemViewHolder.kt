/*
 * Binds one mapping row: the item's name and specification, plus a horizontal strip of connect
 * products shown by a nested BringConnectMappingProductAdapter. The init block wires that
 * adapter's own relays so that each product add/remove or detail-open is tagged with the mapping
 * last rendered and passed on to the relays supplied by the owner. The actions button passes on
 * the mapping itself. render and renderWithPredictions each redraw only the parts named in the
 * payload Bundle and then store the mapping, so events that arrive before the first render are
 * dropped.
 */
package ch.evtevex.bring.connect.ui.mapping

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.AddRemoveConnectProductEvent
import ch.evtevex.bring.connect.ui.AddRemoveMappingProductEvent
import ch.evtevex.bring.connect.ui.common.ConnectProductViewHolder
import ch.evtevex.bring.ui.recyclerview.HorizontalSpaceItemDecoration
import ch.evtevex.bring.utils.extensions.dip2px

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import kotlinx.android.extensions.LayoutContainer

class ConnectMappingItemViewHolder(
    override val containerView: View,
    picasso: Picasso,
    addRemoveMappingProduct: PublishRelay<AddRemoveMappingProductEvent>,
    openMappingProductDetail: PublishRelay<Pair<ItemProductMapping, ConnectProduct>>,
    itemMappingFeedback: PublishRelay<ItemProductMapping>
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Assigned at the end of both render methods and null until the first bind, which is why each
     * forwarded stream filters on it before using !!.
     */
    private var currentItemProductMapping: ItemProductMapping? = null

    private val connectMappingProductsAdapter: BringConnectMappingProductAdapter

    init {
        val context = containerView.findViewById<RecyclerView>(R.id.rvConnectProductMapping).context
        // These relays are local to this holder. The nested adapter emits into them, and the
        // subscriptions below translate their events into the owner's relays.
        val addRemoveProducts = PublishRelay.create<AddRemoveConnectProductEvent>()
        val openProductDetail = PublishRelay.create<ConnectProduct>()
        connectMappingProductsAdapter = BringConnectMappingProductAdapter(
            context,
            picasso,
            addRemoveProducts,
            openProductDetail
        )

        containerView.findViewById<RecyclerView>(R.id.rvConnectProductMapping).adapter = connectMappingProductsAdapter
        containerView.findViewById<RecyclerView>(R.id.rvConnectProductMapping).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The spacing is 4 dp horizontally and 16 dp vertically, converted to pixels by dip2px. It
        // is handed to the decoration together with a set that names ConnectProductViewHolder as
        // its view type.
        val spaceHorizontal = dip2px(4)
        val spaceVertical = dip2px(16)
        val leftRightViewType: Set<Class<out RecyclerView.ViewHolder>> = setOf(ConnectProductViewHolder::class.java)

        containerView.findViewById<RecyclerView>(R.id.rvConnectProductMapping).addItemDecoration(HorizontalSpaceItemDecoration(
            spaceHorizontal,
            spaceHorizontal,
            spaceVertical,
            spaceVertical,
            leftRightViewType
        ))

        // Setting the animator to null turns off item animations for the product strip.
        containerView.findViewById<RecyclerView>(R.id.rvConnectProductMapping).itemAnimator = null

        // The filter runs before map, so the !! never meets null. Product events emitted before
        // any render are discarded instead of throwing.
        addRemoveProducts
            .filter { currentItemProductMapping != null }
            .map { AddRemoveMappingProductEvent(currentItemProductMapping!!, it) }
            .subscribe(addRemoveMappingProduct)

        openProductDetail
            .filter { currentItemProductMapping != null }
            .map { Pair(currentItemProductMapping!!, it) }
            .subscribe(openMappingProductDetail)

        // A tap on the actions button sends the currently bound mapping into itemMappingFeedback.
        // Taps before the first render are ignored.
        RxView.clicks(containerView.findViewById<ImageButton>(R.id.btnItemMappingActions))
            .filter { currentItemProductMapping != null }
            .map { currentItemProductMapping!! }
            .subscribe { itemMappingFeedback.accept(it) }
    }

    /**
     * An empty payload Bundle means a full bind. An "ITEMID" key redraws only the two texts, and a
     * "PRODUCTS" key re-renders only the strip.
     */
    fun render(itemProductMappingCell: ItemProductMappingCell, payloads: Bundle) {
        if (payloads.isEmpty || payloads.containsKey("ITEMID")) {
            containerView.findViewById<TextView>(R.id.tvMappingItemName).text = itemProductMappingCell.getCellItem().name
            containerView.findViewById<TextView>(R.id.tvMappingItemSpec).text = itemProductMappingCell.getCellItem().specification
        }

        if (payloads.isEmpty || payloads.containsKey("PRODUCTS")) {
            connectMappingProductsAdapter.render(itemProductMappingCell.connectProductCells)
        }

        // This runs after the view updates whatever the payload was, so forwarded events carry the
        // latest mapping even when nothing was redrawn.
        currentItemProductMapping = itemProductMappingCell.getCellItem()
    }

    /**
     * Same payload rules as render, but the name and specification come from the
     * PredictionMapping's inner mapping, and the icon tint is applied on every call. For example,
     * a PredictionMappingCell payload holding only "NOTHING" skips both blocks, yet still re-tints
     * the icon and stores the mapping.
     */
    fun renderWithPredictions(predictionMappingCell: PredictionMappingCell, payloads: Bundle) {
        if (payloads.isEmpty || payloads.containsKey("ITEMID")) {
            containerView.findViewById<TextView>(R.id.tvMappingItemName).text = predictionMappingCell.getCellItem().mapping.name
            containerView.findViewById<TextView>(R.id.tvMappingItemSpec).text = predictionMappingCell.getCellItem().mapping.specification
        }

        if (payloads.isEmpty || payloads.containsKey("PRODUCTS")) {
            connectMappingProductsAdapter.render(predictionMappingCell.connectProductCells)
        }

        // colorRes is a colour resource id resolved against the item view's context. The result is
        // applied as the tint of pvMappingItem.
        val color = ColorStateList.valueOf(ContextCompat.getColor(this.itemView.context, predictionMappingCell.colorRes))
        ImageViewCompat.setImageTintList(containerView.findViewById<ImageView>(R.id.pvMappingItem), color)

        // The inner ItemProductMapping is stored, so the owner's relays receive the same type as
        // they do for plain mapping rows.
        currentItemProductMapping = predictionMappingCell.getCellItem().mapping
    }
}
