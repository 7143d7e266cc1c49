/*
 * Maps every hero banner brochure event to the fixed label "OpenBrochure", the same label used for
 * plain brochure-open events.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringOfferHeroListViewHolder

import io.reactivex.rxjava3.functions.Function

object HeroBrochureLabelFunction : Function<BringOfferHeroListViewHolder.OpenBrochureFromHeroBanner, String> {
	override fun apply(event: BringOfferHeroListViewHolder.OpenBrochureFromHeroBanner): String = "OpenBrochure"
}
