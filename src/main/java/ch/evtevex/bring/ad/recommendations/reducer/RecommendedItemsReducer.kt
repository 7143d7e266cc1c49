/*
 * Recomputes the recommended section of the list content each time a new state is reduced. It uses
 * the section given to the constructor and returns one of two things: the previous state
 * unchanged, or a copy of it whose section is either updated against that previous state or
 * removed. The work is timed and logged.
 */
package ch.evtevex.bring.ad.recommendations.reducer

import ch.evtevex.bring.core.listcontent.BringListContentChangeReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSection
import ch.evtevex.bring.templates.common.model.BringCommonTemplate
import ch.evtevex.bring.utils.extensions.isNotNullOrEmpty

import timber.log.Timber

class RecommendedItemsReducer(

    val recommendedSection: BringRecommendedSection?,

) : BringListContentChangeReducer {

    override fun reduce(previousState: BringListContent): BringListContent {

        // There is nothing to add and nothing to clear, so the same instance is returned and no
        // copy is made. For example, this happens when the section is null and previousState has
        // no section.
        if (recommendedSection?.itemIds.isNullOrEmpty() && previousState.recommendedSection == null) {
            return previousState
        }

        val startTime = System.currentTimeMillis()

        var updatedRecommendedSection: BringRecommendedSection? = null
        // If the new section has no item ids but previousState had a section, this stays null and
        // the copy below drops the old section.
        if (recommendedSection?.itemIds.isNotNullOrEmpty()) {
            updatedRecommendedSection = recommendedSection?.updateWithListContent(previousState)
        }

        val endTime = System.currentTimeMillis()
        // Only one interval is measured, so the total time and the lap time printed here are
        // always the same value.
        Timber.tag(METHOD_NAME).i(
            "$METHOD_NAME took ${endTime - startTime}ms (lap: ${endTime - startTime}ms) " +
                "[Thread:${Thread.currentThread().name}] $BOBTAIL"
        )

        return previousState.copy(recommendedSection = updatedRecommendedSection)
    }

    private companion object {
        private const val METHOD_NAME = "enrichWithRecommendedItems"
        private const val BOBTAIL = "- BTT"
    }
}
