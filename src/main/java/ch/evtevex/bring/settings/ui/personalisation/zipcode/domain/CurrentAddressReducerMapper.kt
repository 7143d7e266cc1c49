/*
 * Wraps each current address in a CurrentAddressReducer, so a stream of resolved addresses can be
 * mapped straight into reducers for the zip-code settings screen.
 */
package ch.evtevex.bring.settings.ui.personalisation.zipcode.domain

import ch.evtevex.bring.settings.ui.personalisation.zipcode.ZipCodeSettingsReducer.CurrentAddressReducer
import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.model.ZipCurrentAddress

import io.reactivex.rxjava3.functions.Function

object CurrentAddressReducerMapper : Function<ZipCurrentAddress, CurrentAddressReducer> {
	override fun apply(address: ZipCurrentAddress): CurrentAddressReducer {
		return CurrentAddressReducer(address)
	}
}
