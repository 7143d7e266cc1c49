package ch.evtevex.bring.base.views.recyclerview

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * [JumpToTopScroller] skips the hop through the array and lands directly on the top
 */
class JumpToTopScroller(context: Context) : LinearSmoothScroller(context) {

    init {
        setTargetPosition(0)
    }

    /**
     * Every interim step jumps straight to position 0, so no rows in between are animated through.
     */
    override fun updateActionForInterimTarget(action: RecyclerView.SmoothScroller.Action) {
        action.jumpTo(0)
    }
}
