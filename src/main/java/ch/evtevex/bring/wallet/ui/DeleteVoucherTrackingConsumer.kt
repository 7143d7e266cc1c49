/*
 * Reports a voucher deletion to one of two trackers. Ad vouchers go to the voucher ad tracker with
 * the voucher id and campaign as placeholder values, and other vouchers are queued as a content
 * tracking event. The success flag is ignored, because DeleteVoucherFunction calls this only after
 * a true result.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

class DeleteVoucherTrackingConsumer(
    private val interactor: BringWalletInteractor,
    private val voucherOptional: Optional<BringVoucher>
) : Consumer<Boolean> {

    override fun accept(success: Boolean) {
        // get() throws on an empty Optional, but DeleteVoucherFunction only builds this consumer
        // for a present one.
        val voucherTrackingInformation = voucherOptional.get()
        val campaign = voucherTrackingInformation.campaign
        val voucherId = voucherTrackingInformation.uuid
        // Nothing is tracked unless both the campaign and the voucher id are non-blank.
        if (campaign.isNotNullOrBlank() && voucherId.isNotNullOrBlank()) {
            if (voucherTrackingInformation.isAd) {
                interactor.trackingManager.voucherAdTracker.trackEvent(
                    "DeleteVoucherOnWallet",
                    TrackingPlaceholderReplacements(
                        mapOf(
                            "voucherId" to voucherId,
                            "campaign" to campaign
                        )
                    )
                )
            } else {
                interactor.trackingManager.trackingManager.enqueueSampleDBBringTracking(
                    "Content",
                    campaign,
                    "Delete-VoucherOnWallet",
                    voucherId
                )
            }
        }
    }
}
