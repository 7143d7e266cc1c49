package ch.evtevex.bring.ad.spotlight

import ch.evtevex.bring.ad.spotlight.model.BringSectionSpotlight
import ch.evtevex.bring.core.listcontent.BringListContentChangeReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent

import timber.log.Timber

/**
 * Sets the spotlight items and title of each section whose sectionId has a spotlight; sections without
 * one pass through unchanged.
 */
class BringListContentChangeSpotlightReducer(val spotlights: Map<String, BringSectionSpotlight>) : BringListContentChangeReducer {
    override fun reduce(previousState: BringListContent): BringListContent {
        // Sections with a spotlight get the spotlight's items and title as their spotlight items and title
        val newSections = previousState.sections.map { section ->
            val spotlight = spotlights[section.sectionId]
            if (spotlight == null) {
                section
            } else {
                // Ids missing from the list content are skipped, so the section may end up shorter
                // or empty. Items keep the spotlight's id order.
                val spotlightItems = spotlight.itemIds.mapNotNull { previousState.getItemByItemId(it) }
                Timber.d("Adding ${spotlightItems.joinToString { it.itemId }} to ${section.sectionId}")
                section.copy(spotlightItems = spotlightItems, spotlightTitle = spotlight.title)
            }
        }

        // Returns the same instance when no section changed.
        return if (previousState.sections != newSections) {
            previousState.copy(sections = newSections)
        } else {
            previousState
        }
    }
}
