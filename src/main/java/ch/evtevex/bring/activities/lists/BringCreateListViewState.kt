/*
 * Holds what the create-list screen renders: title and button string resource ids, the cells to
 * show, and the list, theme and origin it targets.
 */
package ch.evtevex.bring.activities.lists

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.listthemes.common.BringListTheme

data class BringCreateListViewState(
        val toolbarTitle: Int,
        val buttonTitle: Int,
        val cells: List<BringRecyclerViewCell>,
        val listUuid: String?,
        val overrideListName: Boolean,
        val selectedTheme: BringListTheme?,
        val origin: String?,
)
