/*
 * Calls the trigger callback once the horizontal distance summed during active scrolling passes
 * triggerDx, then counts again from zero.
 */
package ch.evtevex.bring.base.recyclerview.scrolllisteners

import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import kotlin.math.abs

open class DelayedTriggeringHorizontalScrollListener(
    private val trigger: () -> Unit,
    private val triggerDx: Int
) : RecyclerView.OnScrollListener() {

    private var currentDx = 0
    private var scrolling = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (scrolling) {
            // Both directions add: with triggerDx 100, moves of 60 then -50 reach 110 and fire
            // once. The sum is kept across idle periods.
            currentDx += abs(dx)
            if (currentDx > triggerDx) {
                val triggerMessage = "scrolled $currentDx --> triggering"
                Timber.d(triggerMessage)
                trigger.invoke()
                currentDx = 0
            }
        }
    }
}
