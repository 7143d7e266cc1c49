/*
 * Runs after the home list's cells are updated. Unless the fragment has just scrolled to an item
 * added during search, it scrolls to a pending promoted section. It then schedules a refresh of
 * the list's decorations.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.homeview.home.cell.HomeSectionWithStateRecyclerViewViewCell
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState

class BringHomeViewFragmentAfterCellsUpdateAction(
    val fragment: BringHomeViewFragment,
    val state: BringHomeViewState,
    val list: List<*>
) : Function0<Unit> {

    override fun invoke() {
        // scrollToLastItemAddedDuringSearch is always called first, and it short-circuits the
        // check. If it returns true, the pending section scroll is skipped and the pending id
        // stays set.
        if (!fragment.scrollToLastItemAddedDuringSearch(state) && fragment.pendingScrollToSectionId != null) {
            val promotedSectionCellForSectionId: HomeSectionWithStateRecyclerViewViewCell? =
                state.cellsHolder.promotedSections
                    .firstOrNull { it.sectionId == fragment.pendingScrollToSectionId }
                    ?.section
            if (promotedSectionCellForSectionId != null) {
                val indexOf = list.indexOf(promotedSectionCellForSectionId)
                fragment.homeViewRecyclerViewManager.gridLayoutManager.scrollToPosition(indexOf)
                // Cleared only once the section's cell is found, so a later update tries again if
                // the section is not yet promoted.
                fragment.pendingScrollToSectionId = null
            }
        }
        // Binding is read only while the fragment has a view. The posted runnable checks this
        // again when it runs 50 ms later.
        if (fragment.view != null) {
            fragment.binding.rvMainView.postDelayed(BringHomeViewFragmentInvalidateDecorationsRunnable(fragment), 50L)
        }
    }
}
