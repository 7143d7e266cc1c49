/*
 * Builds a BringOffersLoadedReducer from the offers-on-main configuration plus the set of brochure
 * ids already read, taken from the offers preferences.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.homeview.home.reducer.BringOffersLoadedReducer
import ch.evtevex.common.offersfront.model.OffersOnMainConfiguration
import io.reactivex.rxjava3.functions.Function

internal class LoadOffersOnMainFunction(private val interactor: BringHomeOffersInteractor) : Function<OffersOnMainConfiguration, Any> {

	override fun apply(offersOnMainConfiguration: OffersOnMainConfiguration): Any {
		val offersPreferences = interactor.offersManager.offersPreferences
		// ids of brochures already read are stored as the keys of a JSON map
		val readBrochures = offersPreferences.sharedPreferences.getString("read-brochures", null)
				?.let { offersPreferences.stringLongMapAdapter.fromJson(it) } ?: emptyMap()
		return BringOffersLoadedReducer(offersOnMainConfiguration, readBrochures.keys)
	}
}
