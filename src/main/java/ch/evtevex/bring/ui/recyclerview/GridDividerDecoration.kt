/*
 * Item decoration that adds equal spacing around grid cells, but only for holders whose exact
 * class is in includedViewHolders. The column index comes from the holder when it implements
 * SpanIndexProvider. Otherwise it comes from the GridLayoutManager layout params.
 */
package ch.evtevex.bring.ui.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridDividerDecoration(private val insets: Int,
							private val columnCount: Int,
							private val includedViewHolders: Set<Class<out RecyclerView.ViewHolder>>) : RecyclerView.ItemDecoration() {

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val holder = parent.getChildViewHolder(view)
		if (!matches(holder)) return

		val position: Int = if (holder is SpanIndexProvider) {
			holder.spanIndex
		} else {
			(view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
		}

		// A span index of -1 leaves the offsets unchanged.
		if (position == -1) {
			return
		}

		// With 3 columns and insets of 8, column 0 gets 0,8,8,8, column 1 gets 8,8,8,8 and column
		// 2 gets 8,8,0,8.
		outRect.set(if (position == 0) 0 else insets,
				insets,
				if (position == columnCount - 1) 0 else insets,
				insets)
	}

	private fun matches(holder: RecyclerView.ViewHolder): Boolean {
		// Only exact class matches count, so subclasses of a listed holder are not decorated.
		return includedViewHolders.contains(holder::class.java)
	}
}
