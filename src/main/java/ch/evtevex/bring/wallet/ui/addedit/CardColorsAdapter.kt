/*
 * Backs the color picker list by inflating one toggle layout per color cell and binding it through
 * CardColorViewHolder. Every holder pushes taps into the shared cardColorClicked relay, so one
 * subscriber receives the color string of whichever swatch was tapped.
 */
package ch.evtevex.bring.wallet.ui.addedit

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ToggleButton

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.wallet.R

import com.jakewharton.rxrelay2.PublishRelay

class CardColorsAdapter(context: Context) : BringBaseRecyclerViewAdapter() {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * A PublishRelay never terminates and passes on only the taps made after a subscriber
     * attaches.
     */
    val cardColorClicked = PublishRelay.create<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // View type 1 matches CardColorCell.viewType; the cast requires the layout's root view
            // to be a ToggleButton.
            1 ->
                CardColorViewHolder(
                    layoutInflater.inflate(
                        R.layout.view_bring_wallet_loyalty_card_color,
                        parent,
                        false
                    ) as ToggleButton,
                    cardColorClicked
                )
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    override fun onBindViewCell(holder: RecyclerView.ViewHolder, itemViewType: Int, cell: BringRecyclerViewCell) {
        when (itemViewType) {
            // Unknown view types are silently skipped here, unlike in onCreateViewHolder.
            1 -> (holder as CardColorViewHolder).render(cell as CardColorCell)
        }
    }
}
