/*
 * A CoordinatorLayout behavior, built on the app-bar scrolling behavior, that fades and shrinks
 * its child as a bottom sheet it depends on is pulled up. layoutDependsOn chooses which sheets
 * drive it. onDependentViewChanged turns the sheet's vertical position into a fraction, where 0
 * means the child is fully shown. It sets the child's alpha to 1 minus that fraction and scales
 * the child's height from the height captured on the first change.
 */
package ch.evtevex.bring.homeview.behaviour

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ch.evtevex.bring.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.roundToInt

class HidingStatusBarBottomSheetBehavior(context: Context, attrs: AttributeSet?) : AppBarLayout.ScrollingViewBehavior(context, attrs) {
    /**
     * Int.MAX_VALUE means no height has been captured yet; keeping the first measured height lets
     * later shrinks scale from the full height, not from an already shrunk one.
     */
    var childMeasuredHeight = Int.MAX_VALUE

    // The item search sheet is always a dependency; the item details sheet only while the search sheet is missing or collapsed
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return when (dependency.id) {
            R.id.fgItemSearch -> true
            R.id.fgItemDetails -> {
                val searchView = parent.findViewWithTag<View>("BringItemSearchFragment") ?: return true
                val searchBottomSheetBehavior: BottomSheetBehavior<*>? = (searchView.layoutParams as CoordinatorLayout.LayoutParams).behavior as? BottomSheetBehavior<*>?
                searchBottomSheetBehavior == null || searchBottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED
            }
            else -> false
        }
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val bottomSheet = dependency.layoutParams as CoordinatorLayout.LayoutParams
        val bottomSheetBehaviour: BottomSheetBehavior<*>? = bottomSheet.behavior as? BottomSheetBehavior<*>?
        val childView = child
        if (bottomSheetBehaviour != null) {
            // A collapsed or hidden sheet yields 0, leaving the child opaque at full height.
            val percentage = if (bottomSheetBehaviour.state == BottomSheetBehavior.STATE_COLLAPSED || bottomSheetBehaviour.state == BottomSheetBehavior.STATE_HIDDEN) {
                0f
            } else {
                val top = parent.measuredHeight - childView.height
                // The automatic peek-height constant is replaced by -1 before use in the formula.
                val peekHeight = if (bottomSheetBehaviour.peekHeight == BottomSheetBehavior.PEEK_HEIGHT_AUTO) -1 else bottomSheetBehaviour.peekHeight
                val expandedOffset = if (bottomSheetBehaviour.isFitToContents) 0 else bottomSheetBehaviour.expandedOffset
                // The numerator is how far the sheet's top has risen above the peek line, and the
                // denominator is the distance from the peek line to the expanded position: with
                // top 1000, peek 200, sheet height 800 and offset 0, the denominator is 600, and a
                // sheet at y 500 gives (800 - 500) / 600 = 0.5.
                val unhiddenAmount = (top - peekHeight - dependency.getY()) / ((top - peekHeight - (top - dependency.getHeight() + expandedOffset)))
                // Fractions under 0.1 snap to 0, so a slight drag leaves the child untouched.
                if (unhiddenAmount < 0.1) {
                    0f
                } else {
                    unhiddenAmount
                }
            }
            // apply alpha
            child.setAlpha(1 - percentage)

            // also shrink the view's height
            if (childMeasuredHeight == Int.MAX_VALUE) {
                childMeasuredHeight = child.getMeasuredHeight()
            }
            val layoutParams = child.getLayoutParams()
            layoutParams.height = (childMeasuredHeight * (1 - percentage)).roundToInt()
            child.setLayoutParams(layoutParams)
            return true
        }
        return true
    }
}
