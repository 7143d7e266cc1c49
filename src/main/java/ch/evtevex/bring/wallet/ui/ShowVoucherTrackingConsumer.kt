/*
 * Tracks the opening of a voucher from the overview, running once the show-voucher reducer is
 * emitted. Every open is recorded in user behaviour tracking. When the voucher also has both a
 * campaign and an id, ad vouchers go to the voucher ad tracker and other vouchers to the queued
 * content tracking, as for deletions.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.wallet.ui.model.BringWalletOverviewEvent
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import io.reactivex.rxjava3.functions.Consumer

class ShowVoucherTrackingConsumer(
    private val interactor: BringWalletInteractor,
    private val event: BringWalletOverviewEvent
) : Consumer<ShowVoucherReducer> {

    override fun accept(reducer: ShowVoucherReducer) {
        // This consumer is built only for VoucherViewEvent, so the cast holds.
        val voucherTrackingInformation = (event as BringWalletOverviewEvent.VoucherViewEvent).voucher
        // A null uuid is sent as an empty string so the open is still recorded.
        interactor.trackingManager.userBehaviourTracker.trackWalletOpenVoucher(voucherTrackingInformation.uuid.orEmpty())
        val campaign = voucherTrackingInformation.campaign
        val voucherId = voucherTrackingInformation.uuid
        if (campaign.isNotNullOrBlank() && voucherId.isNotNullOrBlank()) {
            if (voucherTrackingInformation.isAd) {
                interactor.trackingManager.voucherAdTracker.trackEvent(
                    "OpenVoucherOnWallet",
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
                    "Open-VoucherOnWallet",
                    voucherId
                )
            }
        }
    }
}
