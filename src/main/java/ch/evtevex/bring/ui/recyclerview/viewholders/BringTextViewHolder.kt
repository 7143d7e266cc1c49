/*
 * Binds text cells into a single TextView that is looked up by id once, at construction. It can
 * also forward clicks from a second child view to a relay as true. Unlike the other holders here,
 * it extends the shared base class and so inherits its resource helpers.
 */
package ch.evtevex.bring.ui.recyclerview.viewholders

import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes

import ch.evtevex.bring.ui.setTextOrGone
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.cells.TextCell
import ch.evtevex.bring.ui.recyclerview.cells.TextResourceCell

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

class BringTextViewHolder(override val containerView: View,
                          @IdRes textResource: Int,
                          @IdRes buttonRes: Int? = null,
                          onClick: PublishRelay<Boolean>? = null) :
		BringBaseViewHolder<BringRecyclerViewCell>(containerView), LayoutContainer {

	/**
	 * This is null when the layout has no view with textResource, and in that case render changes
	 * nothing for either cell type.
	 */
	private val textView: TextView?

	init {
		textView = containerView.findViewById(textResource)
		if (buttonRes != null && onClick != null) {
			containerView.findViewById<View>(buttonRes)?.let { view ->
				view.clicks()
						.map { true }
						.subscribe(onClick)
			}
		}
	}

	/**
	 * TextResourceCell supplies its text field and TextCell its title. Any other cell only logs a
	 * warning, so a recycled view keeps whatever text it showed before.
	 */
	override fun render(cellItem: BringRecyclerViewCell, payloads: List<Any>) {
		when (cellItem) {
			is TextResourceCell -> textView?.setTextOrGone(cellItem.text)
			is TextCell -> textView?.setTextOrGone(cellItem.title)
			else -> Timber.w("don't know how to render $cellItem ")
		}
	}
}
