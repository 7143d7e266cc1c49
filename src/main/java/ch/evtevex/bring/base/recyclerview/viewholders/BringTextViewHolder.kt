/*
 * Full-width text row that renders three kinds of text cell into one optional TextView. The view
 * is looked up once at construction. render picks the text source by the type of the cell and logs
 * any other cell instead of throwing.
 */
package ch.evtevex.bring.base.recyclerview.viewholders

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.SafeTextCell
import ch.evtevex.bring.base.recyclerview.cells.TextCell
import ch.evtevex.bring.base.recyclerview.cells.TextResourceCell

import timber.log.Timber

class BringTextViewHolder(view: View, @IdRes textViewId: Int) : BringBaseViewHolder<BringRecyclerViewCell>(view) {
	val textView: TextView? = view.findViewById(textViewId)

	constructor() : this(null!!, 0)

	/**
	 * In a staggered grid the row spans all columns; any other kind of layout params leaves it
	 * unchanged.
	 */
	init {
		(view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)
			?.isFullSpan = true
	}

	override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
		when (cellItem) {
			is TextResourceCell -> {
				// Resource text always leaves the view visible.
				textView?.run {
					setText(cellItem.text)
					visibility = View.VISIBLE
				}
			}
			is TextCell -> {
				textView?.setTextOrGone(cellItem.title)
			}
			is SafeTextCell -> {
				// The text object needs a Context to resolve, so the TextView's own context is
				// used.
				textView?.let { it.setTextOrGone(cellItem.text.getString(it.context)) }
			}
			else -> Timber.w("don't know how to render $cellItem ")
		}

	}
}
