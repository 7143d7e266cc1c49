/*
 * Maps every brochure-open event to the constant BrochureIntent marker and ignores its content.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.common.offers.ui.events.OffersEvent
import io.reactivex.rxjava3.functions.Function

internal object BrochureIntentFunction : Function<OffersEvent.OpenBrochure, Any> {

	override fun apply(it: OffersEvent.OpenBrochure): Any = "BrochureIntent"

}
