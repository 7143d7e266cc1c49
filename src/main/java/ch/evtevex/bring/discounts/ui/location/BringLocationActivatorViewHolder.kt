/*
 * Binds a location-prompt cell to its view. The init block looks up the two buttons and the two
 * labels, then forwards each button's clicks as true into the relay passed in for it. Render
 * copies the cell's title and text into the labels.
 */
package ch.evtevex.bring.discounts.ui.location

import android.os.Bundle
import android.view.View
import android.widget.TextView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

class BringLocationActivatorViewHolder(
    view: View,
    turnOnLocationServicesIntent: PublishRelay<Boolean?>,
    locationMaybeLaterIntent: PublishRelay<Boolean?>) : BringBaseViewHolder<BringLocationActivatorCell>(view) {

    private val btnTurnOnLocationServices: TextView
    private val btnSkip: TextView
    private val tvLocationText: TextView
    private val tvLocationTitle: TextView

    override fun render(cellItem: BringLocationActivatorCell, payloads: Bundle) {
        // A null title or text leaves the label as it is, including any text from a cell bound to
        // this holder earlier.
        if (cellItem.title != null) {
            tvLocationTitle.text = cellItem.title
        }
        if (cellItem.text != null) {
            tvLocationText.text = cellItem.text
        }

    }

    init {
        btnTurnOnLocationServices = view.findViewById(R.id.btnTurnOnLocationServices)
        btnSkip = view.findViewById(R.id.btnSkip)
        tvLocationText = view.findViewById(R.id.tvLocationText)
        tvLocationTitle = view.findViewById(R.id.tvLocationTitle)

        // Each tap becomes a true emission on the relay, and the subscription is registered
        // through addDisposable.
        addDisposable(btnTurnOnLocationServices
            .clicks()
            .map({ true })
            .subscribe(turnOnLocationServicesIntent))

        addDisposable(btnSkip
            .clicks()
            .map({ true })
            .subscribe(locationMaybeLaterIntent))
    }
}
