package ch.evtevex.bring.base.views.recyclerview

import android.view.MotionEvent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * While the lifecycle is started, a touch on the list stops a fling that is still settling, so the
 * touch reaches the list (or the list nested in it) instead of being eaten by the fling. The
 * listener is removed again on stop.
 */
class RecyclerViewLifecycleObserver(private val recyclerView: RecyclerView) : DefaultLifecycleObserver {

	private val stopSettlingOnTouch = object : RecyclerView.SimpleOnItemTouchListener() {
		override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
			if (e.actionMasked == MotionEvent.ACTION_DOWN && rv.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
				rv.stopScroll()
			}
			return false
		}
	}

	override fun onStart(owner: LifecycleOwner) {
		recyclerView.addOnItemTouchListener(stopSettlingOnTouch)
	}

	override fun onStop(owner: LifecycleOwner) {
		recyclerView.removeOnItemTouchListener(stopSettlingOnTouch)
	}

	override fun onDestroy(owner: LifecycleOwner) {
		owner.lifecycle.removeObserver(this)
	}
}
