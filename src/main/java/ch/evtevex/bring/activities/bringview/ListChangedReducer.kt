/*
 * Rebuilds the view state when the current list changes. It copies the previous state, swaps in
 * the new list and its theme, reloads each section's open flag for that list, and then recomputes
 * the main cell holder.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.core.model.BringCurrentUserList
import ch.evtevex.bring.homeview.common.BringHomeViewManager
import ch.evtevex.bring.listthemes.common.BringThemeManager

class ListChangedReducer(
    private val homeViewManager: BringHomeViewManager,
    private val themeManager: BringThemeManager,
    private val currentBringList: BringCurrentUserList
) : BringViewStateReducer {
    /**
     * Sections that were null stay null, because each safe-call copy only runs on an existing
     * section state. The wallet's open flag also depends on its loyalty cards.
     */
    override fun reduce(previousState: BringViewState): BringViewState {
        val listUuid = currentBringList.listUuid
        // Section open states and list-specific state are reset for the newly selected list
        val updatedState = previousState.copy(
            pendingItem = null,
            editMode = false,
            currentList = BringViewCurrentList(currentBringList,
                themeManager.getThemeByKey(currentBringList.theme)),
            offersSectionState = previousState.offersSectionState?.copy(open = homeViewManager.isOffersSectionOpen(listUuid)),
            suggestionsSectionState = previousState.suggestionsSectionState?.copy(open = homeViewManager.isSuggestionsSectionOpen(listUuid)),
            walletSectionState = previousState.walletSectionState?.copy(open = homeViewManager.isWalletSectionOpen(listUuid, previousState.walletSectionState.loyaltyCardsOnMain)),
            activatorsState = null,
            connectBannerVisible = false,
            connectRecommendationsSectionState = previousState.connectRecommendationsSectionState?.copy(open = homeViewManager.isConnectRecommendationsSectionOpen(listUuid))
        )
        // The holder is built from the updated state, so it reflects the new list and open flags.
        // The column count is carried over unchanged.
        return updatedState.copy(mainCellViewHolder = updatedState.getMainCellViewHolder(previousState.columnCount))
    }
}
