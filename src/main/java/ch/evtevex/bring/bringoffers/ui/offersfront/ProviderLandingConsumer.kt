/*
 * Opens the provider landing activity from the navigator's activity. It passes the event's
 * provider ID, store UUID and user store UUID as intent extras under fixed keys.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import android.content.Context
import android.content.Intent

import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountProviderLandingActivity
import ch.evtevex.bring.discounts.ui.providerlanding.ProviderLandingParameters

import io.reactivex.rxjava3.functions.Consumer

class ProviderLandingConsumer(private val interactor: BringOffersFrontInteractor) : Consumer<ProviderLandingParameters> {
	override fun accept(event: ProviderLandingParameters) {
		val activity: Context = interactor.navigator.activity
		val intent = Intent(activity, BringDiscountProviderLandingActivity::class.java)
		intent.putExtra("SelectedProviderId", event.providerId)
		// SelectedStoreId is left out entirely when there is no store UUID, while
		// SelectedUserStoreUuid is always put.
		if (event.storeUuid != null) {
			intent.putExtra("SelectedStoreId", event.storeUuid)
		}
		intent.putExtra("SelectedUserStoreUuid", event.userStoreUuid)
		activity.startActivity(intent)
	}
}
