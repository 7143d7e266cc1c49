/*
 * Immutable state for the profile picture screen: the main cells, the menu item cells and the
 * greeting text.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.R
import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BringProfilePictureViewState(val cells: List<BringRecyclerViewCell>, val menuItemCells: List<BringRecyclerViewCell>, val userGreeting: SafeText) {

    /**
     * Used when no greeting is given; the profile view title resource then serves as the greeting.
     */
    constructor(cells: List<BringRecyclerViewCell>, menuItemCells: List<BringRecyclerViewCell>) : this(
            cells,
            menuItemCells,
            AndroidResourcePreferredText(R.string.PROFILE_VIEW_TITLE)
    )
}
