/*
 * Sets the list content's recommended section: when the given section has item ids it stores that
 * section updated against the previous content, otherwise it removes any existing section.
 */
package ch.evtevex.bring.ad.promotedsections.reducer

import ch.evtevex.bring.core.listcontent.BringListContentChangeReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSection
import ch.evtevex.bring.utils.BringTicToc
import ch.evtevex.bring.utils.extensions.isNotNullOrEmpty

class RecommendedItemsReducer(val recommendedSection: BringRecommendedSection?) : BringListContentChangeReducer {

  override fun reduce(previousState: BringListContent): BringListContent {
    val hasFavorites = recommendedSection?.itemIds.isNotNullOrEmpty()
    // With no ids and no existing section there is nothing to change, so the same state object is
    // returned.
    if (hasFavorites || previousState.recommendedSection != null) {
      val toc = BringTicToc(System.currentTimeMillis(), null, "enrichWithRecommendedItems")
      val recommendedSection = if (hasFavorites) {
        recommendedSection?.updateWithListContent(previousState)
      } else {
        // Null or empty ids remove a section left over in the previous state.
        null
      }
      toc.toc()
      return previousState.copy(
        recommendedSection = recommendedSection
      )
    }
    return previousState
  }
}
