package ch.evtevex.bring.base.recyclerview.scrolllisteners

import androidx.recyclerview.widget.RecyclerView

import timber.log.Timber

/**
 * Calls trigger, passing this listener, each time more than triggerDy px (100 unless given) of
 * vertical scrolling has built up.
 */
open class DelayedTriggeringVerticalScrollListener(
	val trigger: (RecyclerView.OnScrollListener) -> Unit,
	val triggerDy: Int = 100
) : RecyclerView.OnScrollListener() {

	var currentDY = 0
	var scrolling = false

	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
	}

	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		// only user-driven scrolling accumulates distance
		if (!scrolling) {
			return
		}

		// Up and down both count: 60 px down then 50 px up adds up to 110 and fires.
		currentDY += Math.abs(dy)

		// Strictly greater, so exactly triggerDy px does not fire yet.
		if (currentDY > triggerDy) {
			Timber.d("scrolled $currentDY --> triggering")
			trigger(this)
			// The count restarts only after a trigger; it is kept across separate scroll gestures.
			currentDY = 0
		}
	}
}
