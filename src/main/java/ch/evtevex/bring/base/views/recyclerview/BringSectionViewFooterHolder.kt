/*
 * Footer row whose collapse image, when clicked, passes the last rendered section to the listener;
 * render only stores that section, so clicks that arrive before the first render are dropped.
 */
package ch.evtevex.bring.base.views.recyclerview

import android.os.Bundle
import ch.evtevex.bring.base.databinding.ViewBringSectionFooterBinding
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.functions.Consumer

class BringSectionViewFooterHolder<S : BringSectionViewHolderRenderable>(binding: ViewBringSectionFooterBinding, listener: Consumer<S>) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {
	var section: S? = null

	init {
		with(binding.bringSectionViewCollapseImage) {
			clicks()
				.filter { section != null }
				.map { section!! }
				.subscribe(listener)
		}
	}

	override fun render(cell: BringRecyclerViewCell, bundle: Bundle) {
		// The cell must be a BringBaseSectionCell holding a section of type S; the cast to S is
		// unchecked.
		section = (cell as BringBaseSectionCell<*>).section as S
	}
}
