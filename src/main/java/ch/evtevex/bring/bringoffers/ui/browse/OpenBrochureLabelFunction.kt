/*
 * Maps every open-brochure event to the constant label "OpenBrochure" and ignores the event's
 * contents.
 */
package ch.evtevex.bring.bringoffers.ui.browse

import ch.evtevex.common.offers.ui.events.OffersEvent

import io.reactivex.rxjava3.functions.Function

object OpenBrochureLabelFunction : Function<OffersEvent.OpenBrochure, String> {
    override fun apply(t: OffersEvent.OpenBrochure) = "OpenBrochure"
}
