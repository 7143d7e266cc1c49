/*
 * Shows a checkout delivery address in three text lines and forwards taps on the whole row, as the
 * cell's navigation directions, to the shared navigation relay. render stores the directions that
 * the click stream reads later.
 */
package ch.evtevex.bring.connect.ui.checkout

import android.view.View
import android.widget.TextView

import androidx.navigation.NavDirections

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.ui.setTextOrGone
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import kotlinx.android.extensions.LayoutContainer

class BringConnectCheckoutDeliveryAddressViewHolder(
        override val containerView: View,
        navigationListener: PublishRelay<NavDirections>
) : BringBaseViewHolder<CheckoutDeliveryAddressCell>(containerView), LayoutContainer {

    private var navDirections: NavDirections? = null
    private val tvCheckoutAddress1 = containerView.findViewById<TextView>(R.id.tvCheckoutAddress1)
    private val tvCheckoutAddress2 = containerView.findViewById<TextView>(R.id.tvCheckoutAddress2)
    private val tvCheckoutAddress3 = containerView.findViewById<TextView>(R.id.tvCheckoutAddress3)

    init {
        // Taps before the first render, or while the bound cell has no directions, are filtered
        // out.
        addDisposable(
            containerView
                .clicks()
                .filter { navDirections != null }
                .map { navDirections!! }
                .subscribe(navigationListener)
        )
    }

    override fun render(cellItem: CheckoutDeliveryAddressCell, payloads: List<Any>) {
        navDirections = cellItem.deliveryAddressViewState.navDirections

        cellItem.deliveryAddressViewState.let {
            val salutation = (it.salutation)
                .getString(context)
            // A blank salutation leaves block 1 as it is; otherwise the salutation goes on its own
            // line above it. For example, salutation S and block B give S, a line break, then B.
            val addressBlock1 = if (salutation.isBlank()) {
                it.addressBlock1
            } else {
                "$salutation\n${it.addressBlock1}"
            }
            tvCheckoutAddress1.setTextOrGone(addressBlock1)
            tvCheckoutAddress2.setTextOrGone(it.addressBlock2)

            // Needs at least three addressBlock3 entries: the first two are joined by a space on
            // one line, the third goes on the next line, and lines rejected by isNotNullOrBlank
            // are left out.
            tvCheckoutAddress3.setTextOrGone(
                listOf(
                    it.addressBlock3[0].getString(context) + " " + it.addressBlock3[1].getString(context),
                    it.addressBlock3[2].getString(context)
                )
                    .filter { item -> item.isNotNullOrBlank() }
                    .joinToString(separator = "\n")
            )
        }
    }
}
