/*
 * Applies a map of spotlights keyed by section id to list content: each matching section gets its
 * spotlight items, resolved from the content's own items, and the spotlight title.
 */
package ch.evtevex.bring.ad.productspotlights

import ch.evtevex.bring.ad.productspotlights.model.BringSectionSpotlight
import ch.evtevex.bring.core.listcontent.BringListContentChangeReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent

import timber.log.Timber

/**
 * Sets the spotlight items and title of each section that has a spotlight for its sectionId. Other
 * sections pass through untouched.
 */
class BringListContentChangeSectionSpotlightReducer(val spotlights: Map<String, BringSectionSpotlight>) : BringListContentChangeReducer {

	override fun reduce(previousState: BringListContent): BringListContent {
		val newSections = previousState.sections.map { section ->
			val newSpotlight = spotlights[section.sectionId]
			if (newSpotlight != null) {
				// Item ids that the content can't resolve are dropped, so a spotlight of ids [a,
				// b] with only b present gives [b].
				val items = newSpotlight.itemIds.mapNotNull { itemId -> previousState.getItemByItemId(itemId) }
				Timber.d("Adding ${items.joinToString { it.itemId }} to ${section.sectionId}")

				section.copy(spotlightItems = items, spotlightTitle = newSpotlight.title)
			} else {
				section
			}
		}

		// Keeps the previous instance when every section compares equal, so unchanged list content
		// is not copied.
		return if (previousState.sections == newSections) {
			previousState
		} else {
			previousState.copy(sections = newSections)
		}
	}
}
