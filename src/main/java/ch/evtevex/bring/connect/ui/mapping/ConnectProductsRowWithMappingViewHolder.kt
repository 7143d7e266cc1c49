/*
 * Renders one item-to-products mapping row by partial updates, reusing the inherited row view
 * holder's wiring and products adapter. render reads the change bundle built by
 * ItemProductMappingCell.getChangePayload and refreshes only the views whose key is in it. The
 * visual cue is re-applied on every bundle.
 */
package ch.evtevex.bring.connect.ui.mapping

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import ch.evtevex.bring.base.views.BringLottieAnimationView
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.AddRemoveProductEventWithMode
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.connect.ui.BringConnectUiConfiguration
import ch.evtevex.bring.connect.ui.OpenProductEvent
import ch.evtevex.bring.connect.ui.common.applyVisualQueue
import ch.evtevex.bring.ui.setTextOrGone
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

class ConnectProductsRowWithMappingViewHolder(
        override val containerView: View,
        uiConfiguration: BringConnectUiConfiguration,
        picasso: Picasso,
        connectProductClicked: PublishRelay<String>,
        verticalScrollIntent: PublishRelay<Boolean>,
        addRemoveMappingProduct: PublishRelay<AddRemoveProductEventWithMode>,
        openMappingProductDetail: PublishRelay<OpenProductEvent>,
        openMoreResults: PublishRelay<ItemProductMapping>,
        addMode: AddRemoveProductMode,
        fragment: Fragment)
    : ConnectProductsRowViewHolder(containerView, uiConfiguration, picasso, connectProductClicked, verticalScrollIntent, addRemoveMappingProduct, openMappingProductDetail, openMoreResults, addMode, fragment) {


    override fun render(cellItem: BringRecyclerViewCell, payloads: List<Any>) {

        // When getPayloadBundle yields null, the whole render is skipped, so no view changes and
        // the stored mapping is not updated.
        getPayloadBundle(payloads)?.let {
            // Smart cast for the rest of the block; any other cell type throws ClassCastException
            // here.
            cellItem as ItemProductMappingCell
            val itemProductMapping = cellItem.itemProductMapping
            // The cue is on when at least one product has a quantity above zero. For example,
            // quantities 0 and 2 give true, and an empty product list gives false.
            val hasProductsOfInterest: Boolean = itemProductMapping.products.any { it.quantity > 0 }
            containerView.findViewById<BringLottieAnimationView>(R.id.laVisualClue).applyVisualQueue(hasProductsOfInterest)

            // An empty bundle means a full refresh. A bundle holding only the NOTHING key skips
            // both branches, so only the cue and the stored mapping change.
            if (it.isEmpty() || it.containsKey(ItemProductMappingCell.PAYLOAD_ITEM_ID)) {
                containerView.findViewById<TextView>(R.id.tvMappingItemName).text = itemProductMapping.name

                containerView.findViewById<TextView>(R.id.tvMappingItemName).requestLayout()
                containerView.findViewById<TextView>(R.id.tvMappingItemSpec).setTextOrGone(itemProductMapping.specification)
            }
            if (it.isEmpty() || it.containsKey(ItemProductMappingCell.PAYLOAD_PRODUCTS)) {
                connectMappingProductsAdapter.render(cellItem.connectProductCells)
            }
            // Records the mapping just rendered in the inherited field.
            currentItemProductMapping = itemProductMapping
        }
    }
}
