package ch.evtevex.bring.styleguide.composables

import androidx.compose.ui.graphics.Color

/** A badge that [BringItem] draws over the top end corner of the item. */
sealed class BringItemBadge {
    /** Marks an item with a discount; the icon is tinted with [iconColor]. */
    data class DiscountIndicator(val iconColor: Color) : BringItemBadge()
}
