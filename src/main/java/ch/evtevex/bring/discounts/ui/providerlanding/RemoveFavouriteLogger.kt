/*
 * Writes a fixed Timber debug message for each parameters value it receives; the parameters
 * themselves are not logged.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object RemoveFavouriteLogger : Consumer<ProviderLandingParameters> {

	override fun accept(data: ProviderLandingParameters) {
		Timber.d("Removing selected provider from favourite")
	}
}
