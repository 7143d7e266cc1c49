package ch.evtevex.bring.base.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swipe gestures can be switched off; with [SwipeDirection.NONE] its pages change
 * only through setCurrentItem (the old goal settings onboarding pages forward with a button).
 */
class BringViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    enum class SwipeDirection {
        ALL,
        NONE
    }

    var allowedSwipeDirection: SwipeDirection = SwipeDirection.ALL

    /**
     * While swiping is off, touches are left to the pages, so their own scrolling and clicks keep
     * working.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        allowedSwipeDirection != SwipeDirection.NONE && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        allowedSwipeDirection != SwipeDirection.NONE && super.onTouchEvent(ev)
}
