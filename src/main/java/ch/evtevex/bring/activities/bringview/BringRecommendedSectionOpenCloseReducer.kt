/*
 * Flips the recommended section's open flag and rebuilds its cell at the current column count;
 * with no recommended section both stay null. It also sets scrollToTop to false and drops the
 * pending view event.
 */
package ch.evtevex.bring.activities.bringview

internal class BringRecommendedSectionOpenCloseReducer : BringViewStateReducer {

  override fun reduce(previous: BringViewState): BringViewState {
    val newRecommendedSection = previous.recommendedSection?.copy(
        open = !previous.recommendedSection.open
    )

    val recommendedSectionCellHolder = newRecommendedSection?.let {
      getRecommendedSectionHolder(it, previous.columnCount)
    }

    return previous.copy(
        recommendedSection = newRecommendedSection,
        scrollToTop = false,
        viewEvent = null,
        mainViewCellHolder = previous.mainViewCellHolder.copy(
            recommendedSectionCell = recommendedSectionCellHolder))
  }
}
