package ch.evtevex.bring.wallet.common

import ch.evtevex.bring.homeview.common.viewholders.BringLegacyItemViewHolder
import ch.evtevex.bring.homeview.common.viewholders.ItemLongClickedEvent
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

/**
 * The target type depends on the caller. apply needs a BringLegacyItemViewHolder and accept needs
 * a BringWalletManager. Any other target throws ClassCastException.
 */
class BringWalletManagerCreateVoucher1(private val target: Any) : Function<Unit, Any>, Consumer<Optional<*>> {

    override fun apply(t: Unit): Any {
        with(target as BringLegacyItemViewHolder) {

            // Requires a bound cell, otherwise this throws NullPointerException.
            return ItemLongClickedEvent(itemView, cell!!.itemState)
        }
    }

    override fun accept(value: Optional<*>) {
        if (value.isPresent) {
            val trackingManager = (target as BringWalletManager).trackingManager
            val voucher = value.get() as BringVoucher
            val uuid = voucher.uuid
            val campaign = voucher.campaign
            // Sent even without a uuid, using an empty string.
            trackingManager.userBehaviourTracker.trackWalletCreateVoucherFromDeeplink(uuid ?: "")
            // Both campaign and uuid must be non-blank. Otherwise only the behaviour event above
            // is sent.
            if (campaign.isNotNullOrBlank() && uuid.isNotNullOrBlank()) {
                // Ad vouchers are reported to the voucher ad tracker, all others to the content tracking
                if (voucher.isAd) {
                    trackingManager.voucherAdTracker.trackEvent(
                        "AddVoucherDeeplink",
                        TrackingPlaceholderReplacements(mapOf("voucherId" to uuid, "campaign" to campaign))
                    )
                    // Returning here keeps ad vouchers out of the content tracking call.
                    return
                }
                trackingManager.trackingManager.enqueueSampleDBBringTracking(
                    "Content",
                    campaign,
                    "Add-VoucherDeeplink",
                    uuid
                )
            }
        }
    }
}
