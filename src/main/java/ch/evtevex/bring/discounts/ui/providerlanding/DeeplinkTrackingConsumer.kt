/*
 * Sends a ProviderLandingOpen tracking event for the provider id in the scroll details, whether
 * the received configuration Optional is empty or present, since the value is not read.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.discounts.model.BringDiscountProvider
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

class DeeplinkTrackingConsumer(
		val interactor: BringDiscountProviderLandingInteractor,
		val data: ProviderLandingAutoScrollDetails,
) : Consumer<Optional<BringDiscountProvider>> {

	override fun accept(t: Optional<BringDiscountProvider>) {
		interactor.trackingManager.trackProvider(data.providerId, "ProviderLandingOpen")
	}

}
