/*
 * Shows a checkout error message and, when the cell carries navigation directions, forwards taps
 * on the message to the shared relay. The background colour shows whether a tap will lead
 * anywhere: the warning colour when directions exist, and the disabled variant otherwise.
 */
package ch.evtevex.bring.connect.ui.checkout

import android.view.View
import android.widget.TextView
import androidx.navigation.NavDirections
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.extensions.LayoutContainer

class BringConnectCheckoutErrorViewHolder(override val containerView: View,
                                          navigationListener: PublishRelay<NavDirections>)
:BringBaseViewHolder<CheckoutErrorCell>(containerView), LayoutContainer {

	private var navDirections: NavDirections? = null

	override fun render(cellItem: CheckoutErrorCell, payloads: List<Any>) {

		// Stored so that the click stream subscribed once in init always uses the directions of
		// the most recently bound cell.
		navDirections = cellItem.directions

		containerView.findViewById<TextView>(R.id.tvCheckoutError).setText(cellItem.textResource)

		if (cellItem.directions != null) {
			containerView.findViewById<TextView>(R.id.tvCheckoutError).setBackgroundColor(getColor(R.color.connect_warning))
		} else {
			containerView.findViewById<TextView>(R.id.tvCheckoutError).setBackgroundColor(getColor(R.color.connect_warning_disabled))
		}
	}

	init {

		// The message view stays clickable even without directions. The filter silently drops
		// those taps before the non-null assertion in map.
		val disposable = containerView.findViewById<TextView>(R.id.tvCheckoutError).clicks()
				.filter { navDirections != null }
				.map { navDirections!! }
				.subscribe(navigationListener)
		addDisposable(disposable)

	}

}
