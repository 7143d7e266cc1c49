/*
 * Holds one snapshot of everything the bring view renders, including column count, purchase items,
 * sections, search, offers, suggestions, wallet, menu items, coach marks and the cell holder. A
 * null in an optional field means that part is absent. BringViewStateHolder builds the first
 * snapshot and replaces the stored one whole. Changes are made with copy, so a stored state is not
 * altered.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.base.coach.BringCoachMark
import ch.evtevex.bring.homeview.common.BringViewItemState

data class BringViewState(
    val columnCount: Int,
    val messageState: BringViewMessageState?,
    val purchase: List<BringViewItemState>,
    val recommendedSection: BringViewRecommendedSectionState?,
    val recentlySection: BringViewRecentlySectionState,
    val sections: List<BringViewSectionState>,
    val searchState: BringViewSearchState?,
    val searchFieldFocused: Boolean,
    val currentList: BringViewCurrentList?,
    val offersSectionState: BringViewOffersSectionState?,
    val suggestionsSectionState: BringViewSuggestionsSectionState?,
    val walletSectionState: BringViewWalletSectionState?,
    val suggestedSpecifications: BringSuggestedSpecifications?,
    val menuItems: BringViewMenuItems,
    val connectActivationReached: Boolean,
    val connectRecommendationsSectionState: BringConnectRecommendationsSectionState?,
    val coachMarks: List<BringCoachMark>,
    val mainViewCellHolder: MainViewCellHolder
) {

    /**
     * Prints only part of the fields and shortens each section to its name, which keeps the string
     * short. Column count, the recently section, offers, wallet and the cell holder do not appear.
     */
    override fun toString(): String =
        "BringViewState(purchase=$purchase, recommendedSection=$recommendedSection, " +
                "sections=${sections.map { bringViewSectionState -> bringViewSectionState.name }}, " +
                "searchState=$searchState, " +
                " currentList=$currentList, menuItems=$menuItems, coachMarks=$coachMarks)"
}
