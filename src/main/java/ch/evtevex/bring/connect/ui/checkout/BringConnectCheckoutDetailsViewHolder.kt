/*
 * Binds a checkout details cell to an icon, title and subtitle, and forwards taps on the row as
 * navigation directions to a shared relay. The click subscription is created once in init and
 * reads the navDirections field, which render overwrites on every bind. A recycled holder
 * therefore emits the directions of the cell it last rendered.
 */
package ch.evtevex.bring.connect.ui.checkout

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.NavDirections
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.extensions.LayoutContainer

class BringConnectCheckoutDetailsViewHolder(override val containerView: View,
                                            navigationListener: PublishRelay<NavDirections>)
:BringBaseViewHolder<CheckoutDetailsCell>(containerView), LayoutContainer {

	private val ivCheckoutDetailsIcon: ImageView
	private val tvCheckoutDetailsTitle: TextView
	private val tvCheckoutDetailsSubtitle: TextView

	private var navDirections: NavDirections? = null

	override fun render(cellItem: CheckoutDetailsCell, payloads: List<Any>) {

		navDirections = cellItem.checkoutDetails.navDirections
		// The row is clickable only when the cell carries a destination, so cells with null
		// directions stay inert.
		itemView.isClickable = navDirections != null

		val checkoutDetails = cellItem.checkoutDetails

		ivCheckoutDetailsIcon.setImageResource(checkoutDetails.icon)
		tvCheckoutDetailsTitle.text = checkoutDetails.title.getString(context)
		tvCheckoutDetailsSubtitle.text = checkoutDetails.subtitle.getString(context)

	}

	init {

		ivCheckoutDetailsIcon = itemView.findViewById(R.id.ivCheckoutDetailsIcon)
		tvCheckoutDetailsTitle = itemView.findViewById(R.id.tvCheckoutDetailsTitle)
		tvCheckoutDetailsSubtitle = itemView.findViewById(R.id.tvCheckoutDetailsSubtitle)

		// Taps before the first render, or on a cell without directions, are dropped by the
		// filter, so the non-null assertion in map never sees null.
		val disposable = containerView.clicks()
				.filter { navDirections != null }
				.map { navDirections!! }
				.subscribe(navigationListener)
		addDisposable(disposable)
	}

}
