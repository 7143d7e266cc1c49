/*
 * Wraps a set of brochure ids in a reducer that updates their read status.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import io.reactivex.rxjava3.functions.Function

object ReadStatusUpdateMapper : Function<Set<String>, BringOffersFrontReducer> {

	override fun apply(brochuresIds: Set<String>): BringOffersFrontReducer {
		return OffersFrontReadStatusUpdateReducer(brochuresIds)
	}
}
