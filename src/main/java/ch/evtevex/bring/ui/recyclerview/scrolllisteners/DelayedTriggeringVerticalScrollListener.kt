/*
 * Sums the absolute vertical scroll distance while a scroll is in progress. It calls trigger each
 * time the sum passes triggerDy and then counts again from zero.
 */
package ch.evtevex.bring.ui.recyclerview.scrolllisteners

import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

open class DelayedTriggeringVerticalScrollListener(
    private val trigger: () -> Unit,
    private val triggerDy: Int
) : RecyclerView.OnScrollListener() {

  private var currentDY = 0
  private var scrolling = false

  fun reset() {
    this.currentDY = 0
  }

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    // Dragging and settling both count as scrolling; only the idle state stops the sum from
    // growing.
    scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
  }

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    if (scrolling) {
      // Taking the absolute value means scrolling up and down both add up: +30 followed by -30
      // counts as 60.
      currentDY += Math.abs(dy)

      if (currentDY > triggerDy) {
        Timber.d("scrolled $currentDY --> triggering")
        trigger.invoke()

        reset()
      }
    }
  }
}
