/*
 * Shows loyalty card colors as swatches and reports taps on unselected ones through the
 * cardColorClicked relay. onCreateViewHolder passes that one shared relay to every holder it
 * creates. Each holder subscribes to clicks once, in init. At click time it reads whichever cell
 * was bound most recently. Because of that, render must run before the first click arrives. Each
 * bind builds a fresh two-state rounded background from the cell's color.
 */
package ch.evtevex.bring.wallet.ui.loyaltycard.addedit

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.dip2pxF
import ch.evtevex.bring.wallet.databinding.ViewBringWalletLoyaltyCardColorBinding

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.functions.Consumer

class BringLoyaltyCardColorsAdapter : BringBaseRecyclerViewAdapter() {

    /**
     * Emits the color string of a tapped swatch that was not selected.
     */
    val cardColorClicked: PublishRelay<String> = PublishRelay.create<String>()

    /**
     * Payloads are ignored and every bind re-renders fully. A holder or cell of another type would
     * throw ClassCastException.
     */
    override fun onBindViewCellWithPayloads(
        holder: RecyclerView.ViewHolder,
        index: Int,
        cell: BringRecyclerViewCell,
        payloads: List<Any>
    ) {
        (holder as CardColorViewHolder).render(cell as CardColorCell)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewBringWalletLoyaltyCardColorBinding.inflate(inflater, parent, false)
        return CardColorViewHolder(binding, cardColorClicked)
    }

    class CardColorViewHolder(
        val binding: ViewBringWalletLoyaltyCardColorBinding,
        click: Consumer<String>) : BringBaseViewHolder<CardColorCell>(binding) {

        /**
         * Assigned only in render. A click before the first bind would hit an uninitialized
         * property.
         */
        lateinit var cell: CardColorCell

        /**
         * Clicks on a swatch whose bound color is already selected are dropped, so re-tapping the
         * current color emits nothing.
         */
        init {
            // forward clicks on a color that is not yet selected
            binding.root.clicks()
                .filter { !cell.loyaltyCardColor.isSelected }
                .map { cell.loyaltyCardColor.color }
                .subscribe(click)
        }

        /**
         * Color.parseColor throws IllegalArgumentException if the color string cannot be parsed.
         */
        override fun render(cellItem: CardColorCell, payloads: Bundle) {
            val colorCell = cellItem
            val stateListDrawable = StateListDrawable()

            // selected
            val selectedDrawable = GradientDrawable()
            selectedDrawable.setColor(Color.parseColor(colorCell.loyaltyCardColor.color))
            selectedDrawable.shape = GradientDrawable.RECTANGLE
            selectedDrawable.cornerRadius = 8.dip2pxF()
            selectedDrawable.setStroke(4.dip2px(), ContextCompat.getColor(itemView.context, R.color.white))
            // The checked entry must be added before the empty-state entry. StateListDrawable uses
            // the first matching entry, and an empty state set matches every state.
            stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), selectedDrawable)

            // default
            val drawable = GradientDrawable()
            drawable.setColor(Color.parseColor(colorCell.loyaltyCardColor.color))
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = 8.dip2pxF()
            stateListDrawable.addState(intArrayOf(), drawable)

            binding.root.background = stateListDrawable
            binding.btnColor.isChecked = colorCell.loyaltyCardColor.isSelected
            // Storing the cell lets later clicks use this bind's color and selection.
            this.cell = colorCell
        }
    }
}
