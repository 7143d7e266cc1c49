/*
 * Runs after a voucher from a link is stored. It reports the add to the user behaviour tracker,
 * then sends a campaign event to either the voucher ad tracker or the content tracking.
 */
package ch.evtevex.bring.wallet.common

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements

import io.reactivex.rxjava3.functions.Consumer

import java.util.Optional

/**
 * Tracks a voucher added from a link once the wallet manager stored it.
 */
class BringWalletManagerCreateVoucherTracker(private val walletManager: BringWalletManager) : Consumer<Optional<*>> {

    override fun accept(value: Optional<*>) {
        if (value.isPresent) {
            val trackingManager = walletManager.trackingManager
            val voucher = value.get() as BringVoucher
            val uuid = voucher.uuid
            val campaign = voucher.campaign
            // This event is sent for every stored voucher, even one without a campaign. A missing
            // uuid is sent as an empty string.
            trackingManager.userBehaviourTracker.trackWalletCreateVoucherFromDeeplink(uuid ?: "")
            // The campaign events need both a non-blank campaign and a non-blank uuid. If either
            // is missing, only the behaviour event above is recorded.
            if (campaign.isNotNullOrBlank() && uuid.isNotNullOrBlank()) {
                // Ad vouchers are reported to the voucher ad tracker, all others to the content tracking
                if (voucher.isAd) {
                    trackingManager.voucherAdTracker.trackEvent(
                        "AddVoucherDeeplink",
                        TrackingPlaceholderReplacements(mapOf("voucherId" to uuid, "campaign" to campaign))
                    )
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
