/*
 * Runnable that jumps a RecyclerView to a position, then requests a smooth scroll there.
 */
package ch.evtevex.bring.base.extensions

import androidx.recyclerview.widget.RecyclerView

class ScrollToPositionRunnable(private val view: RecyclerView, private val position: Int) : Runnable {

    override fun run() {
        view.scrollToPosition(position)
        view.smoothScrollToPosition(position)
    }
}
