/*
 * Shows a discounts activator row and turns clicks on its root view into OpenMapper events pushed
 * into the shared discounts relay. The click stream is set up once per holder, while render stores
 * the last bound cell in activatorCell. Clicks that arrive before the first render are dropped,
 * and each later click reads whichever cell is bound at that moment.
 */
package ch.evtevex.bring.homeview.home.adapter.viewholders

import android.os.Bundle

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.databinding.ViewHomeDiscountsActivatorBinding
import ch.evtevex.bring.homeview.home.cell.BringDiscountsActivatorCell
import ch.evtevex.bring.homeview.home.event.BringDiscountsEvent

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

class BringDiscountsActivatorViewHolder(private val binding: ViewHomeDiscountsActivatorBinding, discountEventsIntent: PublishRelay<BringDiscountsEvent>) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

	private var activatorCell: BringDiscountsActivatorCell? = null

	init {
		addDisposable(binding.rootView.clicks()
				.filter { activatorCell != null }
				.map { activatorCell!!.run { BringDiscountsEvent.OpenMapper(discountsPath, count, trackings) } }.subscribe(discountEventsIntent))
	}

	override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
		val (_, label, count) = cellItem as BringDiscountsActivatorCell
		binding.tvDiscountsCount.text = count
		// A null label falls back to the localized default title.
		binding.tvActivatorTitle.text = label ?: context.getString(R.string.DISCOUNT_ON_MAIN_ACTIVATOR_LABEL)
		activatorCell = cellItem
	}
}
