/*
 * Maps every brochure open event to the fixed label "OpenBrochure", no matter which brochure it
 * carries.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.common.offers.ui.events.OffersEvent

import io.reactivex.rxjava3.functions.Function

object OpenBrochureLabelFunction : Function<OffersEvent.OpenBrochure, String> {
	override fun apply(event: OffersEvent.OpenBrochure): String = "OpenBrochure"
}
