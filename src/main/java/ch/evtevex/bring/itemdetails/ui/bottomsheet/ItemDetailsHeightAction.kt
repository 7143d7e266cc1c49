/*
 * Sets the item-details container height from an available height, after subtracting the bottom
 * navigation height when the fragment has a nav bar.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.view.ViewGroup
import ch.evtevex.bring.R
import kotlin.math.roundToInt

class ItemDetailsHeightAction(
    val fragment: BringItemDetailsBottomFragment,
) : (Int) -> Unit {

    override fun invoke(height: Int) {
        // Skipped when the fragment is not added or has no context, because resources and binding
        // are read below.
        if (fragment.isAdded && fragment.context != null) {
            // 90% of the available height, minus the bottom navigation if present
            val targetHeight = (height - (if (fragment.hasNavBar)
                fragment.resources.getDimensionPixelSize(R.dimen.bring_bottom_navigation_height) else 0)) * 0.9
            val clItemDetails = fragment.binding.clItemDetails
            val layoutParams = clItemDetails.layoutParams as ViewGroup.LayoutParams
            // Example: 1000 px with a 56 px bar gives (1000 - 56) * 0.9 = 849.6, rounded to 850.
            layoutParams.height = targetHeight.roundToInt()
            clItemDetails.layoutParams = layoutParams
        }
    }
}
