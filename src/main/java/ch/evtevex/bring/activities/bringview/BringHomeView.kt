/*
 * Contract for the home list view, which renders BringViewState and reports every user action as
 * an RxJava Observable stream. The listed streams cover recommendations, wallet, connect, offers
 * and suggestion sections, menu actions, recently-used editing and dragging, item events,
 * specification suggestions and the search field. Each stream carries the state or event it
 * concerns, so a subscriber does not need to look the clicked element up again.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.activities.bringview.viewholders.EditRecentlyEvent
import ch.evtevex.bring.ad.sectionlead.model.SectionLead
import ch.evtevex.bring.base.activities.base.BringMvpView
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.recommendations.SavingsViewEvent
import ch.evtevex.bring.homeview.common.BringViewItemState
import ch.evtevex.bring.homeview.common.viewholders.BringItemEvent
import ch.evtevex.bring.offers.ui.overview.BringOpenBrochureEvent
import ch.evtevex.bring.search.itemsearch.helpers.BringQuantitySpecificatioExtractionResult
import ch.evtevex.bring.suggestions.ui.BringPantryItemViewModel

import io.reactivex.Observable

import kotlin.Pair

interface BringHomeView : BringMvpView<BringViewState> {

    /**
     * Emits the clicked product mapping paired with an Int.
     */
    val connectRecommendationProductClicked: Observable<Pair<ItemProductMapping, Int>>

    val connectRecommendationsDialogClosed: Observable<Boolean>

    val onRecommendedSectionClicked: Observable<EmbeddedSectionViewState>

    val onWalletSectionClicked: Observable<EmbeddedSectionViewState>

    val menuItemIntent: Observable<BringViewMenuItem.ActionMenuItem>

    val onConnectSavingsEventsIntent: Observable<SavingsViewEvent>

    val connectSectionClicked: Observable<EmbeddedSectionViewState>

    val offersSectionClicked: Observable<BringViewOffersSectionState>

    val moreOffersClicked: Observable<Boolean>

    val offersBrochureClicked: Observable<BringOpenBrochureEvent>

    val offersFeedbackClicked: Observable<BringViewOffersSectionState>

    val suggestionsSectionClicked: Observable<BringViewSuggestionsSectionState>

    val moreSuggestionsClicked: Observable<Boolean>

    val onEditRecentlyButtonEvent: Observable<EditRecentlyEvent>

    val addSpecificationIntent: Observable<BringSuggestedSpecification>

    val hideSuggestedSpecificationsIntent: Observable<Boolean>

    val sectionLeadLinkoutIntent: Observable<SectionLead>

    val itemEvents: Observable<BringItemEvent>

    val openItemDetailIntent: Observable<String>

    /**
     * Emits the state of the section that was clicked, as it was rendered.
     */
    val sectionClicked: Observable<BringViewSectionState>

    val suggestionClicked: Observable<BringPantryItemViewModel>

    val searchFocusIntent: Observable<Boolean>

    /**
     * Emits the search input as an extraction result rather than raw text.
     */
    val searchTextIntent: Observable<BringQuantitySpecificatioExtractionResult>

    val searchEnterIntent: Observable<BringViewSearchState>

    val endSearchIntent: Observable<Boolean>

    /**
     * Emits the dragged item's state paired with a Boolean flag.
     */
    val onDragRecentlySelectionIntent: Observable<Pair<BringViewItemState, Boolean>>
}
