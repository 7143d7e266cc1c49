/*
 * Binds the empty-state cell. Clicks on the add-product button are forwarded as true into a relay
 * the caller supplies. render hides the activator image when the cell reports unavailable items
 * and shows it otherwise.
 */
package ch.evtevex.bring.connect.ui.mapping

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxrelay2.PublishRelay

class ConnectMappingEmptyViewHolder(
	override val containerView: View,
	parent: ViewGroup,
	addProductManuallyFromEmptyState: PublishRelay<Boolean>
) : BringBaseViewHolder<ConnectMappingEmptyCell>(containerView) {

	init {
		// takeUntil ends the click stream once the parent view detaches from its window, so later
		// clicks never reach the relay.
		addDisposable(
			containerView.findViewById<Button>(R.id.btnConnectMappingEmptyAddProduct)
				.clicks()
				.takeUntil(parent.detaches())
				.map { true }
				.subscribe(addProductManuallyFromEmptyState)
		)
	}

	override fun render(cellItem: ConnectMappingEmptyCell, payloads: List<Any>) {
		containerView.findViewById<ImageView>(R.id.ivConnectMappingEmptyActivator).visibility = if (cellItem.hasNotAvailableItems) View.GONE else View.VISIBLE
	}
}
