/*
 * Binds the promotions row: a horizontal strip of connect products in a nested
 * BringConnectMappingProductAdapter, set up with the same layout, spacing and disabled item
 * animator as the mapping rows. It keeps no current row item. Add/remove events from the strip are
 * wrapped in AddRemovePromotionsProductEvent, and detail-open events go straight to the owner's
 * relay. render redraws the strip only when the payload is empty or names "PRODUCTS".
 */
package ch.evtevex.bring.connect.ui.mapping

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.ui.AddRemoveConnectProductEvent
import ch.evtevex.bring.connect.ui.AddRemovePromotionsProductEvent
import ch.evtevex.bring.connect.ui.common.ConnectProductViewHolder
import ch.evtevex.bring.ui.recyclerview.HorizontalSpaceItemDecoration
import ch.evtevex.bring.utils.extensions.dip2px

import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import kotlinx.android.extensions.LayoutContainer

class ConnectMappingPromotionsViewHolder(override val containerView: View,
                                         picasso: Picasso,
                                         addRemovePromotions: PublishRelay<AddRemovePromotionsProductEvent>,
                                         openPromotionsProductDetail: PublishRelay<ConnectProduct>)
    : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Created once per holder in init and reused for every bind. render replaces the products it
     * shows.
     */
    private val connectMappingProductsAdapter: BringConnectMappingProductAdapter

    init {
        val context = containerView.findViewById<RecyclerView>(R.id.rvConnectPromotions).context
        // Local relays that the nested adapter emits into. The subscriptions at the end of init
        // forward their values outward.
        val addRemoveProducts = PublishRelay.create<AddRemoveConnectProductEvent>()
        val openProductDetail = PublishRelay.create<ConnectProduct>()
        connectMappingProductsAdapter = BringConnectMappingProductAdapter(
                context,
                picasso,
                addRemoveProducts,
                openProductDetail)

        containerView.findViewById<RecyclerView>(R.id.rvConnectPromotions).adapter = connectMappingProductsAdapter
        containerView.findViewById<RecyclerView>(R.id.rvConnectPromotions).layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // Horizontal spacing is 4 dp and vertical spacing is 16 dp, both converted by dip2px.
        val spaceHorizontal = dip2px(4)
        val spaceVertical = dip2px(16)
        val leftRightViewType: Set<Class<out RecyclerView.ViewHolder>> = setOf(ConnectProductViewHolder::class.java)

        containerView.findViewById<RecyclerView>(R.id.rvConnectPromotions).addItemDecoration(HorizontalSpaceItemDecoration(
                spaceHorizontal,
                spaceHorizontal,
                spaceVertical,
                spaceVertical,
                leftRightViewType))

        // With no item animator, changes to the strip are applied without animation.
        containerView.findViewById<RecyclerView>(R.id.rvConnectPromotions).itemAnimator = null

        // No null check is needed because the wrapped event carries only the product event, not a
        // bound row item.
        addRemoveProducts
                .map { AddRemovePromotionsProductEvent(it) }
                .subscribe(addRemovePromotions)

        // Products pass through unchanged. Each value emitted here is accepted by
        // openPromotionsProductDetail.
        openProductDetail
                .subscribe(openPromotionsProductDetail)
    }

    /**
     * If a PromotionsMappingCell payload has changed products, it arrives as {"PRODUCTS"} and the
     * strip is re-rendered. Otherwise it arrives as {"NOTHING"} and nothing is redrawn.
     */
    fun render(promotionsMappingCell: PromotionsMappingCell, payloads: Bundle) {
        if (payloads.isEmpty || payloads.containsKey("PRODUCTS")) {
            connectMappingProductsAdapter.render(promotionsMappingCell.connectProductCells)
        }
    }
}
