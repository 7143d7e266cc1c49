/*
 * Writes a Timber debug line containing the string form of the provider landing parameters it
 * receives, and changes nothing else.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object LoadDiscountFrontDataLogger : Consumer<ProviderLandingParameters> {
	override fun accept(providerLandingParameters: ProviderLandingParameters) {
		Timber.d("loading discount front for selected provider $providerLandingParameters")
	}
}
