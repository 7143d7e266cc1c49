/*
 * Helpers that turn off RecyclerView change animations and enable nested scrolling unless directly
 * inside another RecyclerView. The nested-scrolling helper also adds a lifecycle observer.
 */
package ch.evtevex.bring.base.extensions

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ch.evtevex.bring.base.views.recyclerview.RecyclerViewLifecycleObserver

fun RecyclerView.disableAnimations() {
    val animator = this.itemAnimator
    // Other animator types, or none, are left unchanged.
    if (animator is SimpleItemAnimator) {
        animator.supportsChangeAnimations = false
    }
}

fun RecyclerView.enableEnhancedNestedScrolling(lifecycle: Lifecycle) {
    isNestedScrollingEnabled = parent !is RecyclerView
    lifecycle.addObserver(RecyclerViewLifecycleObserver(this))
}
