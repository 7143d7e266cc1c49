package ch.evtevex.bring.wallet.common

import ch.evtevex.bring.homeview.common.viewholders.BringLegacySearchItemViewHolder
import ch.evtevex.bring.homeview.common.viewholders.SearchItemClickedEvent
import ch.evtevex.bring.wallet.common.model.BringVoucher

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

/**
 * apply needs a BringLegacySearchItemViewHolder with a bound cell. accept needs a
 * BringWalletManager as target.
 */
class BringWalletManagerUpdateVoucher1(private val target: Any) : Function<Unit, Any>, Consumer<Optional<*>> {

    override fun apply(t: Unit): Any {
        with(target as BringLegacySearchItemViewHolder) {
            return SearchItemClickedEvent(itemView, cell!!.itemState.item, cell!!.searchQuery)
        }
    }

    override fun accept(value: Optional<*>) {
        // An empty Optional tracks nothing. A voucher without a uuid is tracked with an empty
        // string.
        if (value.isPresent) {
            val trackingManager = (target as BringWalletManager).trackingManager
            val voucher = value.get() as BringVoucher
            trackingManager.userBehaviourTracker.trackWalletSaveVoucher(voucher.uuid ?: "")
        }
    }
}
