/*
 * Binds one selectable delivery day. Render stores the day's id, sets the activated and enabled
 * states, and fills in the weekday and date text. Clicks emit the stored id into daySelected.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import android.view.View
import android.widget.TextView
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import org.joda.time.DateTime

internal class ConnectDeliveryDayViewHolder(view: View, daySelected: PublishRelay<DateTime>) :
    BringBaseViewHolder<DeliveryDayCell>(view) {

    /**
     * This is null until the first render, and the click stream drops clicks while it is null, so
     * no null id reaches the relay; each render overwrites it for the cell now shown.
     */
    private var dayId: DateTime? = null

    init {
        addDisposable(view.clicks().filter { dayId != null }.map { dayId!! }.subscribe(daySelected))
    }

    override fun render(cellItem: DeliveryDayCell, payloads: List<Any>) {
        dayId = cellItem.day.id
        itemView.isActivated = cellItem.day.selected
        itemView.isEnabled = cellItem.day.enabled

        containerView.findViewById<TextView>(R.id.tvDeliveryWeekDay).text = cellItem.day.weekDayName
        containerView.findViewById<TextView>(R.id.tvDeliveryDate).text = cellItem.day.date
    }
}
