/*
 * Binds a checkout voucher cell. render stores the cell's navigation target and shows either a
 * call to action, with an optional voucher count, or the entered voucher text. Clicks on the whole
 * row are subscribed once in init and reach the shared navigation relay only while a target is
 * stored.
 */
package ch.evtevex.bring.connect.ui.checkout

import android.view.View
import android.widget.TextView

import androidx.navigation.NavDirections

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay

import kotlinx.android.extensions.LayoutContainer

internal class BringConnectCheckoutVoucherViewHolder(override val containerView: View,
													 navigationListener: PublishRelay<NavDirections>)
	: BringBaseViewHolder<CheckoutVoucherCell>(containerView), LayoutContainer {

	private var navDirections: NavDirections? = null

	// Views are looked up from the container on each access
	private val tvNumberOfVouchers: TextView
		get() = containerView.findViewById(R.id.tvNumberOfVouchers)

	private val tvVoucherAction: TextView
		get() = containerView.findViewById(R.id.tvVoucherAction)

	private val tvVoucherName: TextView
		get() = containerView.findViewById(R.id.tvVoucherName)

	init {
		addDisposable(RxView.clicks(containerView)
				.filter { navDirections != null }
				.map { navDirections }
				.subscribe(navigationListener))
	}

	override fun render(cellItem: CheckoutVoucherCell, payloads: List<Any>) {
		navDirections = cellItem.directions
		itemView.isClickable = navDirections != null
		// Hidden on every render so that a count from an earlier bound cell does not stay visible.
		// Only the blank-voucher branch with a positive count shows it again.
		tvNumberOfVouchers.visibility = View.GONE

		// A null, empty or whitespace-only voucher counts as none. For example, voucher " " with
		// numberOfVouchers 3 shows the title string and the count 3.
		if (cellItem.voucher == null || cellItem.voucher.isBlank()) {
			tvVoucherAction.setText(R.string.CONNECT_VOUCHER_TOOLBAR_TITLE)
			tvVoucherName.visibility = View.GONE

			if (cellItem.numberOfVouchers > 0) {
				tvNumberOfVouchers.text = cellItem.numberOfVouchers.toString()
				tvNumberOfVouchers.visibility = View.VISIBLE
			}
		} else {
			tvVoucherAction.text = cellItem.voucher
			tvVoucherName.visibility = View.VISIBLE
		}
	}
}
