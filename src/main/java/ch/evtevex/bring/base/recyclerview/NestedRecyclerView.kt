/*
 * Keeps touches with child views until a drag passes the touch slop along an axis the layout
 * manager can scroll. Children then keep gestures on the other axis. Down events record the active
 * pointer and its start point. Each move measures the distance from that start point, and only a
 * qualifying drag is passed to RecyclerView's own interception.
 */
package ch.evtevex.bring.base.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class NestedRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

	private var touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
	private var scrollPointerId: Int = -1
	private var initialTouchX: Int = 0
	private var initialTouchY: Int = 0

	/**
	 * Keeps the local slop in step with the one RecyclerView uses. Any other constant leaves the
	 * previous value.
	 */
	override fun setScrollingTouchSlop(slopConstant: Int) {
		super.setScrollingTouchSlop(slopConstant)
		val vc = ViewConfiguration.get(context)
		when (slopConstant) {
			TOUCH_SLOP_DEFAULT -> touchSlop = vc.scaledTouchSlop
			TOUCH_SLOP_PAGING -> touchSlop = vc.scaledPagingTouchSlop
		}
	}

	override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
		val action = e.actionMasked
		val actionIndex = e.actionIndex

		return when (action) {
			MotionEvent.ACTION_DOWN -> {
				scrollPointerId = e.getPointerId(0)
				// Adding 0.5 before truncating rounds non-negative coordinates to the nearest
				// pixel.
				initialTouchX = (e.x + 0.5f).toInt()
				initialTouchY = (e.y + 0.5f).toInt()
				super.onInterceptTouchEvent(e)
			}
			MotionEvent.ACTION_POINTER_DOWN -> {
				scrollPointerId = e.getPointerId(actionIndex)
				initialTouchX = (e.getX(actionIndex) + 0.5f).toInt()
				initialTouchY = (e.getY(actionIndex) + 0.5f).toInt()
				super.onInterceptTouchEvent(e)
			}
			MotionEvent.ACTION_MOVE -> {
				val index = e.findPointerIndex(scrollPointerId)
				// The tracked pointer is absent from this event, so nothing is intercepted.
				if (index < 0) {
					return false
				}

				val x = (e.getX(index) + 0.5f).toInt()
				val y = (e.getY(index) + 0.5f).toInt()
				return if (scrollState != SCROLL_STATE_DRAGGING) {
					val dx = x - initialTouchX
					val dy = y - initialTouchY

					val canScrollHorizontally = layoutManager!!.canScrollHorizontally()
					val canScrollVertically = layoutManager!!.canScrollVertically()

					// Example with only horizontal scrolling and slop 8: dx 30, dy 20 starts a
					// scroll, but dx 20, dy 30 does not. When both axes scroll, passing the slop
					// on either one is enough.
					var startScroll = canScrollHorizontally && abs(dx) > touchSlop && (abs(dx) >= abs(dy) || canScrollVertically)
					startScroll = startScroll || canScrollVertically && abs(dy) > touchSlop && (abs(dy) >= abs(dx) || canScrollHorizontally)
					startScroll && super.onInterceptTouchEvent(e)
				} else {
					// Once dragging, RecyclerView's own logic decides.
					super.onInterceptTouchEvent(e)
				}
			}
			else -> super.onInterceptTouchEvent(e)
		}
	}
}
