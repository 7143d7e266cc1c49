/*
 * Binds a delivery-area row: render shows the cell's zip code, and each click on the row emits
 * true into the zipCodeIntent relay.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import android.view.View
import android.widget.TextView
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

internal class ConnectDeliveryAreaViewHolder(view: View, zipCodeIntent: PublishRelay<Boolean>) :
    BringBaseViewHolder<DeliveryAreaCell>(view) {
    init {
        // This subscription is made once, in init, so rebinding the holder to another cell never
        // adds a second click stream.
        addDisposable(itemView.clicks().map { true }.subscribe(zipCodeIntent))
    }

    override fun render(cellItem: DeliveryAreaCell, payloads: List<Any>) {
        containerView.findViewById<TextView>(R.id.tvDeliveryZipCode).text = cellItem.zipCode
    }
}
