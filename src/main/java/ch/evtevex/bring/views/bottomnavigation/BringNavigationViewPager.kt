/*
 * Keeps the most recent system window insets and hands them to its visible children, so page
 * content can lay itself out against the system bars. The insets arrive through
 * onApplyWindowInsets as WindowInsets, or through fitSystemWindows as a Rect. Both paths request a
 * new layout only when the value changes. onMeasure then dispatches the stored insets to each
 * child before the normal measure.
 */
package ch.evtevex.bring.views.bottomnavigation

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import androidx.core.util.ObjectsCompat
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager

class BringNavigationViewPager : AHBottomNavigationViewPager {

	// To apply window insets
	private var lastInsets: Any? = null

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

	@TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
	override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
		// Comparing with the stored value stops repeated identical insets from starting layout
		// pass after layout pass.
		if (!ObjectsCompat.equals(lastInsets, insets)) {
			lastInsets = insets
			requestLayout()
		}
		// Returns the insets with the system window part consumed, so it is not handled a second
		// time further along the dispatch.
		return insets.consumeSystemWindowInsets()
	}

	override fun fitSystemWindows(insets: Rect): Boolean {
		if (!ObjectsCompat.equals(lastInsets, insets)) {
			if (lastInsets == null) {
				// Copies the Rect so that later changes to the caller's object do not alter the
				// stored insets.
				lastInsets = Rect(insets)
			} else {
				(lastInsets as Rect).set(insets)
			}
			requestLayout()
		}
		return true
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Views with visibility GONE take up no space, so they are skipped.
		if (lastInsets != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
			val insets = lastInsets as WindowInsets
			val childViews = (0 until childCount)
				.asSequence()
				.map { getChildAt(it) }
				.filter { it.visibility != View.GONE }

			for (view in childViews) {
				view.dispatchApplyWindowInsets(insets)
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
	}

}
