/*
 * Binds one hourly delivery slot. Render keeps the hour id, sets the enabled and activated states,
 * and shows the time and the formatted price. The click stream forwards the kept id to
 * hourSelected.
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

internal class ConnectDeliveryHourViewHolder(view: View, hourSelected: PublishRelay<String>) :
    BringBaseViewHolder<DeliveryHourCell>(view) {

    /**
     * This is refreshed on every render, so a recycled holder emits the id of the cell it
     * currently shows. Before the first render it is null, and clicks are filtered out.
     */
    private var hourId: String? = null

    init {
        addDisposable(view.clicks().filter { hourId != null }.map { hourId!! }.subscribe(hourSelected))
    }

    override fun render(cellItem: DeliveryHourCell, payloads: List<Any>) {
        hourId = cellItem.hour.id
        itemView.isEnabled = cellItem.hour.enabled
        itemView.isActivated = cellItem.hour.selected
        containerView.findViewById<TextView>(R.id.tvDeliveryTime).text = cellItem.hour.hour
        // The price is formatted with CONNECT_DELIVERY_TIME_PRICE on every render, even for
        // disabled hours, so the text is already correct when a recycled holder shows an enabled
        // hour.
        containerView.findViewById<TextView>(R.id.tvDeliveryPrice).text =
            getString(R.string.CONNECT_DELIVERY_TIME_PRICE, cellItem.hour.price)
        // available slots show time and price, unavailable ones only the icon
        if (cellItem.hour.enabled) {
            // Both branches set both views, because a recycled holder may come from a cell in the
            // other state. The disabled branch uses isInvisible rather than GONE, so the grouped
            // views still take up layout space.
            containerView.findViewById<ImageView>(R.id.ivDeliverySlotUnavailable).isVisible = false
            containerView.findViewById<Group>(R.id.gpDeliverySlot).isVisible = true
        } else {
            // make sure the time price unavailable icon is visible
            containerView.findViewById<Group>(R.id.gpDeliverySlot).isInvisible = true
            containerView.findViewById<ImageView>(R.id.ivDeliverySlotUnavailable).isVisible = true
        }
    }
}
