/*
 * Sums the absolute horizontal scroll distance while a scroll is in progress. It calls trigger
 * each time the sum passes triggerDx and then counts again from zero.
 */
package ch.evtevex.bring.ui.recyclerview.scrolllisteners

import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

open class DelayedTriggeringHorizontalScrollListener(
    private val trigger: () -> Unit,
    private val triggerDx: Int
) : RecyclerView.OnScrollListener() {

  private var currentDx = 0
  private var scrolling = false

  fun reset() {
    this.currentDx = 0
  }

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    // Dragging and settling both count as scrolling; only the idle state stops the sum from
    // growing.
    scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
  }

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    if (scrolling) {
      // Taking the absolute value means back-and-forth scrolling adds up: +30 followed by -30
      // counts as 60.
      currentDx += Math.abs(dx)

      if (currentDx > triggerDx) {
        Timber.d("scrolled $currentDx --> triggering")
        trigger.invoke()

        reset()
      }
    }
  }
}
