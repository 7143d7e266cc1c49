/*
 * Keeps the latest BringViewState in memory. setCurrentViewState replaces it whole.
 * getCurrentViewState returns a copy whose recently-section open flag comes from the caller.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.base.views.recyclerview.SectionRenderStyle
import ch.evtevex.bring.core.listcontent.model.BringSection

class BringViewStateHolder(columnnCount: Int) {

    /**
     * Starts empty: no purchase items or sections, null for each optional part, and a recently
     * section that is open with no items.
     */
    private var currentViewState: BringViewState =
        BringViewState(
            columnnCount,
            null,
            emptyList(),
            null,
            BringViewRecentlySectionState(createRecentlySectionViewState()),
            emptyList(),
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            BringViewMenuItems(null, null, emptyList()),
            false,
            null,
            emptyList(),
            MainViewCellHolder()
        )

    /**
     * Copies three levels so the stored state keeps its own flag. With a stored isOpen of true,
     * passing false returns a state with false while the held one stays true.
     */
    fun getCurrentViewState(wasRecentlySectionOpen: Boolean): BringViewState {
        val recentlySection = currentViewState.recentlySection

        return currentViewState.copy(
            recentlySection = recentlySection.copy(
                sectionState =
                recentlySection.sectionState.copy(isOpen = wasRecentlySectionOpen)
            )
        )
    }

    fun setCurrentViewState(currentViewState: BringViewState) {
        this.currentViewState = currentViewState
    }

    companion object {
        /**
         * Passes the literal that BringViewSectionState compares its key with, so
         * isRecentlySection is true. The section starts open and uses the TOP_CARD style.
         */
        fun createRecentlySectionViewState(): BringViewSectionState {
            val section = BringSection(
                "Zuletzt verwendet",
                "Recently",
                emptyList(),
                true
            )
            return BringViewSectionState(
                section,
                emptyList(),
                true,
                null,
                true,
                renderStyle = SectionRenderStyle.TOP_CARD
            )
        }
    }
}
