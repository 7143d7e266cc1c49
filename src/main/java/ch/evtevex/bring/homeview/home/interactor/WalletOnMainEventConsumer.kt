/*
 * Handles wallet events raised on the home screen. Each event is tracked first, and then it opens
 * an item dialog or the wallet screen through the navigator's current fragment. Loyalty cards and
 * vouchers go to the same dialog under different argument keys. If there is no fragment or
 * context, the tracking still happens but nothing is shown.
 */
package ch.evtevex.bring.homeview.home.interactor

import android.content.Intent
import androidx.core.os.bundleOf
import ch.evtevex.bring.homeview.home.event.BringWalletOnMainEvent
import ch.evtevex.bring.homeview.home.event.BringWalletOnMainEvent.AddWalletCard
import ch.evtevex.bring.homeview.home.event.BringWalletOnMainEvent.ModifyWalletItem
import ch.evtevex.bring.homeview.home.event.BringWalletOnMainEvent.OpenLoyaltyCard
import ch.evtevex.bring.homeview.home.event.BringWalletOnMainEvent.OpenVoucher
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.bring.wallet.ui.BringWalletActivity
import ch.evtevex.bring.wallet.ui.BringWalletItemShowDialog
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import io.reactivex.rxjava3.functions.Consumer

class WalletOnMainEventConsumer(private val interactor: BringWalletHomeInteractor) : Consumer<BringWalletOnMainEvent> {

	override fun accept(event: BringWalletOnMainEvent) {
		when (event) {

			is OpenLoyaltyCard -> {
				val card: BringLoyaltyCard = event.loyaltyCard
				interactor.walletTrackingManager.userBehaviourTracker.trackWalletOpenLoyaltyCardOnMain()
				val fragment = interactor.navigator.fragment
				if (fragment != null) {
					val dialog = BringWalletItemShowDialog()
					dialog.arguments = bundleOf("loyaltyCard" to card)
					dialog.show(fragment.childFragmentManager, "BringWalletItemShowDialog")
				}
			}

			is OpenVoucher -> {
				val voucher: BringVoucher = event.voucher
				val walletTrackingManager = interactor.walletTrackingManager
				with(walletTrackingManager) {
					val uuid = voucher.uuid
					val campaign = voucher.campaign
					// A missing voucher uuid is tracked here as an empty string, and the extra
					// tracking below is then skipped.
					userBehaviourTracker.trackWalletOpenVoucherOnMain(uuid ?: "")
					// Campaign and uuid must both be non-blank. Ad vouchers then go to the ad
					// tracker, with voucherId and campaign as placeholder replacements. Other
					// vouchers produce one sample tracking entry.
					if (campaign.isNotNullOrBlank() && uuid.isNotNullOrBlank()) {
						if (voucher.isAd) {
							voucherAdTracker.trackEvent(
								"OpenVoucherOnMain",
								TrackingPlaceholderReplacements(
									mapOf(
										"voucherId" to uuid,
										"campaign" to campaign,
									),
								),
							)
						} else {
							trackingManager.enqueueSampleDBBringTracking("Content", campaign, "Open-VoucherOnMain", uuid)
						}
					}
				}
				// The dialog opens no matter which tracking branch ran.
				val fragment = interactor.navigator.fragment
				if (fragment != null) {
					val dialog = BringWalletItemShowDialog()
					dialog.arguments = bundleOf("voucher" to voucher)
					dialog.show(fragment.childFragmentManager, "BringWalletItemShowDialog")
				}
			}

			is ModifyWalletItem -> {
				interactor.walletTrackingManager.userBehaviourTracker.trackWalletVisit()
				val context = interactor.navigator.fragment?.context
				if (context != null) {
					// Opens the wallet screen at its default destination, unlike AddWalletCard
					// below.
					context.startActivity(Intent(context, BringWalletActivity::class.java))
				}
			}

			is AddWalletCard -> {
				interactor.walletTrackingManager.userBehaviourTracker.trackWalletVisit()
				val context = interactor.navigator.fragment?.context
				if (context != null) {
					val intent = Intent(context, BringWalletActivity::class.java)
					// This extra makes the wallet screen start at card scanning.
					intent.putExtra("startDestination", "ScanCard")
					context.startActivity(intent)
				}
			}
		}
	}
}
