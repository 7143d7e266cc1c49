/*
 * Makes the activity's current page the adapter's active page and, if that page's view exists,
 * posts a pulse animation onto it.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.pager.PulseAnimationRunnable

internal class ScrollToActivePageRunnable(private val activity: BringBrochureGalleryActivity) : Runnable {

  override fun run() {
    // The view lookup uses the value just assigned, so these two steps must stay in this order. A
    // page without an instantiated view is skipped.
    activity.hotspotImageViewAdapter.activePagePosition = activity.currentPosition
    (activity.hotspotImageViewAdapter.instantiatedViews[activity.hotspotImageViewAdapter.activePagePosition])?.let { it.post(PulseAnimationRunnable(it)) }
  }
}
