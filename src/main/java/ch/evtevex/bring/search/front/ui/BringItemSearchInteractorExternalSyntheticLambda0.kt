/*
 * Handles a search click as a callable: it picks a modification type from the kind of click,
 * toggles the item on the list through the interactor, tracks the selection with any sponsored
 * enrichment, and returns the pair that the toggle produced.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.ad.sponsoredproduct.model.BringSponsoredProductEnrichment
import ch.evtevex.bring.core.listcontent.model.BringItemModificationType
import ch.evtevex.bring.homeview.common.tracking.SponsoredItemLinking
import ch.evtevex.bring.homeview.common.tracking.SponsoredKeywords
import java.util.concurrent.Callable

class BringItemSearchInteractorExternalSyntheticLambda0(
	private val click: SearchItemEvent.SearchClick,
	private val interactor: BringItemSearchInteractor) : Callable<Any> {
	
	override fun call(): Any {
		val bringItem = click.bringItem
		// Long presses always count as manual edits, while short presses derive the type from the
		// item's old specification and the click's new one.
		val type = when (click) {
			is SearchItemEvent.SearchClick.LongPress -> BringItemModificationType.MANUAL_EDIT
			is SearchItemEvent.SearchClick.ShortPress -> BringItemModificationType.getModificationTypeForSpecificationChange(bringItem.specification, click.newSpecification)
		}
		
		val (first, second) = interactor.toggleItemFromSearch(bringItem,
				click.willCreateNewUserItem,
				click.newSpecification,
				type
													  )
		
		// Only sponsored keyword or item-linking origins give an enrichment; any other origin, or
		// none at all, passes null.
		interactor.trackItemSelected(click.originalSearch, first, second, click.searchResultOrigin?.let { enrichment ->
			when (enrichment) {
				is SponsoredKeywords -> {
					BringSponsoredProductEnrichment.EnrichmentType.Keywords(enrichment.keywords)
				}
				
				is SponsoredItemLinking -> {
					BringSponsoredProductEnrichment.EnrichmentType.ItemLinking(enrichment.matchingItemId)
				}
				
				else -> null
			}
		})
		return Pair(first, second)
	}
}
