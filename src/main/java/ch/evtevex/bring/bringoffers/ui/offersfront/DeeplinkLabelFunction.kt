/*
 * Maps every hero banner deeplink event to the fixed label "Deeplink", whatever deeplink or
 * campaign it carries.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringOfferHeroListViewHolder

import io.reactivex.rxjava3.functions.Function

object DeeplinkLabelFunction : Function<BringOfferHeroListViewHolder.OpenDeeplinkFromHeroBanner, String> {
	override fun apply(event: BringOfferHeroListViewHolder.OpenDeeplinkFromHeroBanner): String = "Deeplink"
}
