/*
 * ViewPager that keeps working through touch streams that make the base class throw
 * IllegalArgumentException, printing the stack trace instead of crashing.
 */
package ch.evtevex.bring.offers.ui.viewer.hotspotimageview.pager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class HotspotImageViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    // Swallows the IllegalArgumentException the ViewPager may throw on multi-touch gestures
    return try {
      super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
      e.printStackTrace()
      // Returning false leaves the event unintercepted, so children still receive it.
      false
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(ev: MotionEvent): Boolean {
    return try {
      super.onTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
      e.printStackTrace()
      // False reports the event as unconsumed.
      false
    }
  }
}
