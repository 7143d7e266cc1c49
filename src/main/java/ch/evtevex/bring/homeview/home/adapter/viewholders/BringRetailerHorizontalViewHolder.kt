/*
 * Shows a horizontal list of retailers inside a home-screen RecyclerView row by hosting Compose
 * content in the holder's ComposeView. Each render takes the item list out of the generic cell and
 * rebuilds a themed RetailerList from it. Taps on a provider send OpenProviderDetail with that
 * provider's id to the shared relay, and the "more offers" tap sends OpenOffersPage. Whatever
 * subscribes to the relay handles navigation, and the tracking manager is passed straight to the
 * composable.
 */
package ch.evtevex.bring.homeview.home.adapter.viewholders

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicLazyListCell
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.ui.composables.RetailerList
import ch.evtevex.bring.discounts.ui.retailer.RetailerCell
import ch.evtevex.bring.homeview.home.event.BringRetailerOnMainEvent
import ch.evtevex.bring.styleguide.composables.theme.BringTheme
import com.jakewharton.rxrelay3.PublishRelay

class BringRetailerHorizontalViewHolder(
    val composeView: ComposeView,
    val retailerEvents: PublishRelay<BringRetailerOnMainEvent>,
    val discountsTrackingManager: BringDiscountsTrackingManager,
) : BringBaseViewHolder<BringRecyclerViewCell>(
    composeView
) {

    /**
     * The payloads bundle is not read, so every bind redraws the full list.
     */
    override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
        // Throws ClassCastException if the adapter binds any other cell type to this holder. The
        // retailer reducer fills this cell with RetailerCell items only.
        @Suppress("UNCHECKED_CAST")
        val retailerCells = (cell as BringBasicLazyListCell<*>).items as ArrayList<RetailerCell>
        // Each bind calls setContent again and replaces the earlier composition, so a recycled
        // holder shows only the current cell's items.
        composeView.setContent {
            BringTheme {
                RetailerList(
                    items = retailerCells,
                    onProviderClick = { provider ->
                        retailerEvents.accept(BringRetailerOnMainEvent.OpenProviderDetail(provider.providerId))
                    },
                    onMoreOffersClick = {
                        retailerEvents.accept(BringRetailerOnMainEvent.OpenOffersPage)
                    },
                    discountsTrackingManager = discountsTrackingManager,
                )
            }
        }
    }
}
