/*
 * Binds the checkout order button cell. render copies the cell's view state into the label, the
 * price and the button's look, and remembers whether an order may be placed. Each button click
 * then emits that remembered flag into the shared placeOrder relay. The click subscription is made
 * once in init, so later renders change what clicks emit without subscribing again.
 */
package ch.evtevex.bring.connect.ui.checkout

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay

import kotlinx.android.extensions.LayoutContainer

internal class BringConnectCheckoutOrderButtonViewHolder(override val containerView: View,
														 placeOrder: PublishRelay<Boolean>)
	: BringBaseViewHolder<CheckoutOrderCell>(containerView), LayoutContainer {

	/**
	 * Starts true, so a click before the first render emits true.
	 */
	private var canOrderBeDone = true

	// Views are looked up from the container on each access
	private val btnCheckoutOrder: ConstraintLayout
		get() = containerView.findViewById(R.id.btnCheckoutOrder)

	private val tvOrderText: TextView
		get() = containerView.findViewById(R.id.tvOrderText)

	private val tvTotalCost: TextView
		get() = containerView.findViewById(R.id.tvTotalCost)

	init {
		addDisposable(RxView.clicks(btnCheckoutOrder)
				.map { canOrderBeDone }
				.subscribe(placeOrder))
	}

	override fun render(cellItem: CheckoutOrderCell, payloads: List<Any>) {
		val viewState = cellItem.viewState
		tvOrderText.text = viewState.orderButtonText.getString(tvOrderText.context)
		tvTotalCost.text = viewState.totalPrice
		// isActivated only changes the look and does not block clicks, so a disabled state still
		// emits, but it emits false.
		btnCheckoutOrder.isActivated = viewState.enabled
		tvTotalCost.isEnabled = viewState.enabled
		canOrderBeDone = viewState.enabled
	}
}
