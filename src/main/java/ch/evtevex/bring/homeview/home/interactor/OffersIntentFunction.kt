/*
 * Maps every more-offers click to the constant OffersIntent marker.
 */
package ch.evtevex.bring.homeview.home.interactor

import io.reactivex.rxjava3.functions.Function

internal object OffersIntentFunction : Function<Boolean, Any> {

	override fun apply(it: Boolean): Any = "OffersIntent"

}
