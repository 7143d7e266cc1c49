/*
 * Shows the user's wallet items as a horizontal Compose list in a home-screen RecyclerView row.
 * The render step takes the WalletCell items out of the generic cell and sets a themed
 * BringWalletItemList as the ComposeView's content. It passes down the shared Picasso instance and
 * the tracking manager. Clicks come back as WalletItemClickEvent values and are turned into
 * BringWalletOnMainEvent values on the walletEvents relay, which its subscribers act on.
 */
package ch.evtevex.bring.homeview.home.adapter.viewholders

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicLazyListCell
import ch.evtevex.bring.homeview.home.event.BringWalletOnMainEvent
import ch.evtevex.bring.styleguide.composables.theme.BringTheme
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import ch.evtevex.bring.wallet.common.ui.WalletCell
import ch.evtevex.bring.wallet.ui.composables.BringWalletItemList
import ch.evtevex.bring.wallet.ui.event.WalletItemClickEvent
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BringWalletHorizontalViewHolder(
    val composeView: ComposeView,
    val walletEvents: PublishRelay<BringWalletOnMainEvent>,
    val picasso: Picasso,
    val walletTrackingManager: BringWalletTrackingManager,
) : BringBaseViewHolder<BringRecyclerViewCell>(
    composeView
) {

    /**
     * Payloads are ignored, so every bind redraws the whole list.
     */
    override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
        // Fails with ClassCastException for any cell that is not a BringBasicLazyListCell. The
        // wallet reducer fills this cell with WalletCell items only.
        @Suppress("UNCHECKED_CAST")
        val walletCells = (cell as BringBasicLazyListCell<*>).items as ArrayList<WalletCell>
        // Calling setContent on each bind replaces the earlier composition, so a recycled holder
        // never keeps the items of a previous cell.
        composeView.setContent {
            BringTheme {
                BringWalletItemList(
                    items = walletCells,
                    onClick = { event ->
                        when (event) {
                            is WalletItemClickEvent.VoucherClicked -> walletEvents.accept(BringWalletOnMainEvent.OpenVoucher(event.voucher))
                            is WalletItemClickEvent.LoyaltyCardClicked -> walletEvents.accept(BringWalletOnMainEvent.OpenLoyaltyCard(event.loyaltyCard))
                        }
                    },
                    picasso = picasso,
                    walletTrackingManager = walletTrackingManager,
                )
            }
        }
    }
}
