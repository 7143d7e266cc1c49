/*
 * Builds the connect recommendations section from fetched recommendations, or removes the section
 * when no mapping carries products. The open flag is read from the home view manager for the
 * current list. The cells are produced by getConnectRecommnedationsCellHolder from the new section
 * state.
 */
package ch.evtevex.bring.activities.bringview.connect

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.bringview.BringConnectRecommendationsSectionState
import ch.evtevex.bring.activities.bringview.BringViewState
import ch.evtevex.bring.activities.bringview.BringViewStateReducer
import ch.evtevex.bring.activities.bringview.getConnectRecommnedationsCellHolder
import ch.evtevex.bring.connect.model.BringConnectRecommendations
import ch.evtevex.bring.homeview.common.BringHomeViewManager
import ch.evtevex.bring.ui.AndroidResourcePreferredText

class BringConnectRecommendationReducer(private val recommendationsWithStoreInfo: BringConnectRecommendations,
                                        private val needsToShowStore: Boolean,
                                        private val homeViewManager: BringHomeViewManager) : BringViewStateReducer {
    override fun reduce(previousState: BringViewState): BringViewState {

        // If no mapping has products, the whole section is removed through
        // BringHideConnectRecommendationReducer, which clears both the cells and the section
        // state.
        if (recommendationsWithStoreInfo.mappings.isEmpty() || recommendationsWithStoreInfo.mappings.none { it.products.isNotEmpty() }) {
            return BringHideConnectRecommendationReducer.reduce(previousState)
        }

        val mappings = recommendationsWithStoreInfo.mappings
        // When the store shouldn't be shown, the store identifier is blanked; the mappings are
        // passed through unchanged in both branches.
        val bringConnectRecommendations = if (!needsToShowStore) {
            recommendationsWithStoreInfo.copy(mappings = mappings, storeIdentifier = "")
        } else {
            recommendationsWithStoreInfo.copy(mappings = mappings)
        }
        // A missing current list passes a null uuid to the manager.
        val open = homeViewManager.isConnectRecommendationsSectionOpen(previousState.currentList?.list?.listUuid)
        val sectionState = BringConnectRecommendationsSectionState(AndroidResourcePreferredText(R.string.MAIN_VIEW_CONNECT_SECTION_TITLE), open, bringConnectRecommendations)

        // The cell holder and the section state are set in one copy, so they always describe the
        // same recommendations.
        return previousState.copy(mainViewCellHolder = previousState.mainViewCellHolder.copy(
            connectRecommendationSection = getConnectRecommnedationsCellHolder(sectionState)
        ),
            connectRecommendationsSectionState = sectionState
        )
    }

}
