/*
 * Turns on a HotspotImageView's pulse animation when run, so the call can be posted to the view's
 * queue.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.pager

import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.HotspotImageView

class PulseAnimationRunnable(private val view: HotspotImageView) : Runnable {
    override fun run() {
        view.setPulseAnimationEnabled(true)
    }
}
