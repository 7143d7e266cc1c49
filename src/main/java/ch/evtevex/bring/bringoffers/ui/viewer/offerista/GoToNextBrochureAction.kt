/*
 * Opens the brochure at the given next position on its first page as a NEXT jump. A null position
 * does nothing.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import timber.log.Timber

internal class GoToNextBrochureAction(
  private val activity: BringBrochureGalleryActivity,
  private val nextPosition: Int?,
) : () -> Unit {
  override fun invoke() {
    if (nextPosition != null) {
      Timber.i("going to next brochure")
      activity.openBrochureForParameters(nextPosition, 0, BrochureGalleryJump.NEXT)
    }
  }
}
