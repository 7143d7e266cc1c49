/*
 * Extends ViewPager to detect a swipe past either end. It records the x coordinate at touch down,
 * and on touch up it compares that with the release x while the pager is on the first or last
 * page, then notifies the registered listener. Both interception and touch handling catch
 * IllegalArgumentException from the base pager, print it, and report the event as unhandled.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.pager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class HotspotImageViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * Stays -1 until the first ACTION_DOWN and is overwritten by onInterceptTouchEvent on each
     * later down event.
     */
    private var swipeStartX = -1f
    private var callback: OnHotspotPageSwipeListener? = null
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
            swipeStartX = ev.x
        }
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
            // A single page is both first and last, so either direction can fire. Example: down at
            // x=300 and up at x=120 gives swipeLeftOnLastPage. Equal x values fire nothing.
            if (currentItem == 0 && currentItem == adapter!!.count - 1) {
                if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP && event.x > swipeStartX) {
                    callback?.swipeRightOnFirstPage()
                }
                if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP && event.x < swipeStartX) {
                    callback?.swipeLeftOnLastPage()
                }
            } else if (currentItem == 0) {
                if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP && event.x > swipeStartX) {
                    callback?.swipeRightOnFirstPage()
                }
            } else if (currentItem == adapter!!.count - 1) {
                if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP && event.x < swipeStartX) {
                    callback?.swipeLeftOnLastPage()
                }
            }
        }
        return try {
            super.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    fun setSwipeListener(callback: OnHotspotPageSwipeListener) {
        this.callback = callback
    }
}
