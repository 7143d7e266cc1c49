/*
 * Binds one timed delivery slot in the same way as the hour cell, but reads from cellItem.time.
 * Render stores slotId, sets the enabled and activated states, and shows the from-to time and the
 * price. Clicks forward the stored slotId into timeSelected.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

internal class ConnectDeliverySlotViewHolder(view: View, timeSelected: PublishRelay<String>) :
    BringBaseViewHolder<DeliverySlotCell>(view) {

    /**
     * Render writes this before any click can be forwarded. While it is null, the filter drops
     * clicks, and that is what keeps the !! in map from throwing.
     */
    private var slotId: String? = null

    init {
        addDisposable(
            view.clicks()
                .filter { slotId != null }
                .map { slotId!! }
                .subscribe(timeSelected)
        )
    }

    override fun render(cellItem: DeliverySlotCell, payloads: List<Any>) {
        slotId = cellItem.time.slotId
        itemView.isEnabled = cellItem.time.enabled
        itemView.isActivated = cellItem.time.selected
        containerView.findViewById<TextView>(R.id.tvDeliveryTime).text = cellItem.time.fromToTime
        // The price string is rebuilt on every render, even when the slot is disabled, so it is
        // already current if a recycled holder later shows an enabled slot.
        containerView.findViewById<TextView>(R.id.tvDeliveryPrice).text =
            getString(R.string.CONNECT_DELIVERY_TIME_PRICE, cellItem.time.price)
        // available slots show time and price, unavailable ones only the icon
        if (cellItem.time.enabled) {
            containerView.findViewById<ImageView>(R.id.ivDeliverySlotUnavailable).isVisible = false
            containerView.findViewById<Group>(R.id.gpDeliverySlot).isVisible = true
        } else {
            // make sure the time price unavailable icon is visible
            containerView.findViewById<Group>(R.id.gpDeliverySlot).isInvisible = true
            containerView.findViewById<ImageView>(R.id.ivDeliverySlotUnavailable).isVisible = true
        }
    }
}
