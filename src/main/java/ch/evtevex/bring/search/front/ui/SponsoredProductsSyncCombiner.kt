/*
 * Combines a sponsored product map and a list content into one Pair, leaving both unchanged, which
 * gives the input type that SponsoredProductsSyncMapper takes.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.bring.core.listcontent.model.BringListContent
import io.reactivex.rxjava3.functions.BiFunction

object SponsoredProductsSyncCombiner : BiFunction<Map<String, SponsoredProduct>, BringListContent, Pair<Map<String, SponsoredProduct>, BringListContent>> {
	override fun apply(sponsoredProducts: Map<String, SponsoredProduct>, listContent: BringListContent): Pair<Map<String, SponsoredProduct>, BringListContent> {
		return Pair(sponsoredProducts, listContent)
	}
}
