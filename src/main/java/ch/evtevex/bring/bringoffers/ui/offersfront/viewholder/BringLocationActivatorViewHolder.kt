/*
 * Shows a location prompt card in a RecyclerView and turns its two button taps into events. On
 * construction the holder makes itself span every column of a staggered grid. Each tap on the
 * turn-on or skip button is emitted as `true` into the matching relay, and both subscriptions are
 * registered through addDisposable. Render copies the cell's title and text into the two labels.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront.viewholder

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.bringoffers.ui.offersfront.BringLocationActivatorCell
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

class BringLocationActivatorViewHolder(view: View, turnOnLocationServicesIntent: PublishRelay<Boolean>, locationMaybeLaterIntent: PublishRelay<Boolean>) : BringBaseViewHolder<BringRecyclerViewCell>(view) {

    val tvLocationTitle: TextView = view.findViewById(R.id.tvLocationTitle)
    val tvLocationText: TextView = view.findViewById(R.id.tvLocationText)

    init {
        val btnTurnOnLocationServices: TextView = view.findViewById(R.id.btnTurnOnLocationServices)
        val btnSkip: TextView = view.findViewById(R.id.btnSkip)

        val layoutParams = view.layoutParams

        // Only staggered-grid params have a full-span flag, so any other layout's params are left
        // unchanged.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }

        btnTurnOnLocationServices.clicks()
            .map { true }
            .subscribe(turnOnLocationServicesIntent)
            .apply(this::addDisposable)

        btnSkip.clicks()
            .map { true }
            .subscribe(locationMaybeLaterIntent)
            .apply(this::addDisposable)
    }

    override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
        (cellItem as BringLocationActivatorCell).let {
            // A null title or text leaves the label as it was, which may be text from a previously
            // bound cell when the holder is recycled.
            it.title?.let { title -> tvLocationTitle.text = title }
            it.text?.let { text -> tvLocationText.text = text }
        }
    }
}
