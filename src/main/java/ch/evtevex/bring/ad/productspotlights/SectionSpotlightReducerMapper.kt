/*
 * Wraps each map of spotlights keyed by section id in a new reducer, as the map step of the
 * section spotlight stream.
 */
package ch.evtevex.bring.ad.productspotlights

import ch.evtevex.bring.ad.productspotlights.model.BringSectionSpotlight

import io.reactivex.rxjava3.functions.Function

object SectionSpotlightReducerMapper : Function<Map<String, BringSectionSpotlight>, BringListContentChangeSectionSpotlightReducer> {
	override fun apply(spotlights: Map<String, BringSectionSpotlight>): BringListContentChangeSectionSpotlightReducer {
		return BringListContentChangeSectionSpotlightReducer(spotlights)
	}

}
