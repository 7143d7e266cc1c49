/*
 * Binds the loyalty-card row of the checkout list. render switches between a filled card and an
 * add prompt, depending on whether a number is set. Taps are pushed as true into the relay passed
 * in by the owner.
 */
package ch.evtevex.bring.connect.ui.checkout

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

class BringConnectCheckoutLoyaltyCard(
    view: View,
    openWalletIntent: PublishRelay<Boolean>
) : BringBaseViewHolder<CheckoutLoyaltyCardCell>(view) {

    init {
        // Every click maps to true, so subscribers only learn that a tap happened. The
        // subscription is handed to addDisposable rather than kept here.
        addDisposable(itemView.clicks()
            .map { true }
            .subscribe(openWalletIntent))
    }

    override fun render(cellItem: CheckoutLoyaltyCardCell, payloads: List<Any>) {
        val connected = cellItem.number != null

        // Texts are written only when connected. On a recycled holder the old texts remain, but
        // they are hidden below.
        if (connected) {
            containerView.findViewById<TextView>(R.id.tvCheckoutNumber).text = cellItem.number
            containerView.findViewById<TextView>(R.id.tvCheckoutPoints).text = cellItem.estimatedSavedValue
        }

        // Card details are shown once a number is known; otherwise only the "add" label is shown
        containerView.findViewById<TextView>(R.id.tvCheckoutNumber).isVisible = connected
        containerView.findViewById<TextView>(R.id.tvCheckoutPoints).isVisible = connected
        containerView.findViewById<TextView>(R.id.tvCheckoutPointsLabel).isVisible = connected
        containerView.findViewById<TextView>(R.id.tvCheckoutLabel).isVisible = connected
        containerView.findViewById<TextView>(R.id.tvCheckoutAddLabel).isVisible = !connected

        // A connected card stops handling clicks, so openWalletIntent fires only while the add
        // prompt is showing.
        itemView.isClickable = !connected
    }
}
