/*
 * Keeps a view pinned to the bottom edge of its CoordinatorLayout. It pads the sibling laid out
 * just before it by the view's height, so that sibling's content can scroll clear of it.
 */
package ch.evtevex.bring.ui.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

class FixedBottomViewBelowViewBehavior : CoordinatorLayout.Behavior<View> {

	constructor() : super()

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

	override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
		// Only the immediately preceding sibling counts as the dependency; a child at index 0
		// gives -1 and depends on nothing.
		val index = parent.indexOfChild(child) - 1
		return if (index == -1) {
			false
		} else dependency == parent.getChildAt(index)
	}

	override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {

		// Skipped until the parent has had a layout pass, because before that its bottom and the
		// child's height are not yet meaningful.
		if (ViewCompat.isLaidOut(parent)) {

			child.y = (parent.bottom - child.height).toFloat()
			dependency.setPadding(dependency.paddingLeft, dependency.paddingTop, dependency.paddingRight, child.height)
		}

		return false
	}
}
