/*
 * Shows the empty discounts activator row and emits OpenDiscounts into the shared relay whenever
 * its root view is clicked. The stored cell only gates clicks: nothing is emitted until render has
 * bound a cell. The event carries no cell data. The holder's title uses the same default string as
 * the non-empty activator.
 */
package ch.evtevex.bring.homeview.home.adapter.viewholders

import android.os.Bundle

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.databinding.ViewHomeDiscountsEmptyActivatorBinding
import ch.evtevex.bring.homeview.home.cell.BringDiscountsEmptyCell
import ch.evtevex.bring.homeview.home.event.BringDiscountsEvent

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

class BringDiscountsEmptyViewHolder(private val binding: ViewHomeDiscountsEmptyActivatorBinding, discountEventsIntent: PublishRelay<BringDiscountsEvent>) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

	private var cell: BringDiscountsEmptyCell? = null

	init {
		addDisposable(binding.rootView.clicks()
				.filter { cell != null }
				.map { BringDiscountsEvent.OpenDiscounts }.subscribe(discountEventsIntent))
	}

	override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
		cellItem as BringDiscountsEmptyCell
		// A null label falls back to the default activator title.
		binding.tvActivatorTitle.text = cellItem.label ?: context.getString(R.string.DISCOUNT_ON_MAIN_ACTIVATOR_LABEL)
		cell = cellItem
	}
}
