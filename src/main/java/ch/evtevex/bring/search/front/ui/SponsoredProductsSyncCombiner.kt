package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.ad.sponsoredproduct.model.BringSponsoredProduct
import ch.evtevex.bring.core.listcontent.model.BringItemId
import ch.evtevex.bring.core.listcontent.model.BringListContent
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Pairs sponsored products with the list content unchanged, so SponsoredProductsSyncMapper
 * receives both as one value.
 */
object SponsoredProductsSyncCombiner : BiFunction<Map<BringItemId, BringSponsoredProduct>, BringListContent, Pair<Map<BringItemId, BringSponsoredProduct>, BringListContent>> {
	override fun apply(sponsoredProducts: Map<BringItemId, BringSponsoredProduct>, listContent: BringListContent): Pair<Map<BringItemId, BringSponsoredProduct>, BringListContent> {
		return Pair(sponsoredProducts, listContent)
	}
}
