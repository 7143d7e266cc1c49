/*
 * Renders the basket's cost summary row: a rebuilt list of subtotal lines, an optional saved
 * amount, the total, the order button's enabled state and a disclaimer that includes the product
 * count. The constructor turns order-button clicks into true, pushes them into the relay and hands
 * the subscription to addDisposable. render reads everything from the cell's viewState and may run
 * many times on the same recycled holder.
 */
package ch.evtevex.bring.connect.ui.basket

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.SafeText
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import kotlinx.android.extensions.LayoutContainer

class BringConnectBasketCostViewHolder(
	override val containerView: View,
	placeOrder: PublishRelay<Boolean>
) : BringBaseViewHolder<BasketCostCell>(containerView), LayoutContainer {

	private val inflater = LayoutInflater.from(itemView.context)

	/**
	 * This runs once per holder rather than once per render, so rebinding never stacks extra click
	 * subscriptions.
	 */
	init {
		addDisposable(
			containerView.findViewById<Button>(R.id.btnBasketOrder).clicks()
				.map { true }
				.subscribe(placeOrder)
		)
	}

	override fun render(cellItem: BasketCostCell, payloads: List<Any>) {

		cellItem.apply {

			//add sub totals
			containerView.findViewById<LinearLayout>(R.id.llBasketSubtotals).removeAllViews()

			// Each label and value pair becomes one inflated row, so two subtotals yield two
			// children in list order.
			viewState.subTotals.forEach { (label: SafeText, value: CharSequence) ->
				inflater.inflate(
					R.layout.view_bring_connect_subtotal_information,
					containerView.findViewById<LinearLayout>(R.id.llBasketSubtotals),
					false
				).apply {
					findViewById<TextView>(R.id.tvCostLabel).text = label.getString(containerView.findViewById<LinearLayout>(R.id.llBasketSubtotals).context)
					findViewById<TextView>(R.id.tvCostValue).text = value
				}.also { view ->
					containerView.findViewById<LinearLayout>(R.id.llBasketSubtotals).addView(view)
				}

			}

			//amount saved
			if (viewState.savedAmount != null) {
				containerView.findViewById<TextView>(R.id.tvBasketAmountSaved).text = viewState.savedAmount
				containerView.findViewById<Group>(R.id.gpBasketAmountSaved).isVisible = true
			} else {
				containerView.findViewById<Group>(R.id.gpBasketAmountSaved).isVisible = false
			}

			//total
			containerView.findViewById<TextView>(R.id.tvBasketTotalCost).text = viewState.totalPrice
			//order button
			containerView.findViewById<Button>(R.id.btnBasketOrder).isEnabled = viewState.enabled

			//disclaimer
			containerView.findViewById<TextView>(R.id.tvBasketDisclaimer).text = getString(
				R.string.CONNECT_BASKET_LEGAL_DISCLAIMER,
				viewState.numberOfProducts
			)

		}
	}
}
