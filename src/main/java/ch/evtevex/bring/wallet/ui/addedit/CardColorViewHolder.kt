/*
 * Shows one color swatch as a toggle and reports taps as that swatch's color string. The click
 * stream is wired once in init and reads whichever cell render stored last, so taps before the
 * first render are dropped. render builds a state-list background from the cell's color and sets
 * the toggle's checked state from isSelected.
 */
package ch.evtevex.bring.wallet.ui.addedit

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.ToggleButton

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.dip2pxF
import ch.evtevex.bring.wallet.R

import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.functions.Consumer

import kotlinx.android.extensions.LayoutContainer

class CardColorViewHolder(override val containerView: View, click: Consumer<String>) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Null until render first runs and replaced on every rebind, so a recycled holder reports the
     * color it currently shows.
     */
    private var cell: CardColorCell? = null

    init {
        containerView.clicks()
            .filter { cell != null }
            .map { cell!!.loyaltyCardColor.color }
            .subscribe(click)
    }

    fun render(cardColorCell: CardColorCell) {

        // StateListDrawable picks the first matching entry, so the checked entry must be added
        // before the empty state set, which matches any state.
        val backgroundSelector = StateListDrawable()

        val background = GradientDrawable()
        // Color.parseColor throws IllegalArgumentException for a string it can't parse, so the
        // color must be in a form it accepts, such as #RRGGBB.
        background.setColor(Color.parseColor(cardColorCell.loyaltyCardColor.color))
        background.shape = GradientDrawable.RECTANGLE
        background.cornerRadius = 8.dip2pxF()
        // The white 4dp stroke exists only on the checked drawable, which is what marks the
        // selected swatch.
        background.setStroke(4.dip2px(), ContextCompat.getColor(containerView.context, R.color.bring_white))
        backgroundSelector.addState(intArrayOf(android.R.attr.state_checked), background)

        val selectedBackground = GradientDrawable()
        selectedBackground.setColor(Color.parseColor(cardColorCell.loyaltyCardColor.color))
        selectedBackground.shape = GradientDrawable.RECTANGLE
        selectedBackground.cornerRadius = 8.dip2pxF()

        backgroundSelector.addState(intArrayOf(), selectedBackground)

        containerView.background = backgroundSelector

        val tbtnColor = containerView.findViewById<ToggleButton>(R.id.tbtnColor)
        tbtnColor.isChecked = cardColorCell.loyaltyCardColor.isSelected

        // Stored after drawing so the click mapping in init emits this cell's color.
        cell = cardColorCell
    }
}
