/*
 * Holds the rows to render plus the raw menu items, so reducers can rebuild the rows.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class BringUserProfileViewState(val cells: List<BringRecyclerViewCell>, val menuItems: List<BringUserProfileMenuItem>)
