package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.search.common.helpers.BringQuantitySpecificationExtractionResult
import ch.evtevex.bring.search.front.model.BottomSheetState
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/**
 * The search sheet. The relays take values pushed directly; the text and enter intents are derived
 * from the search field (the typed text split into item name and quantity specification).
 */
interface BringItemSearchView : BringMviView<BringItemSearchViewState> {
    val searchTextIntent: Observable<BringQuantitySpecificationExtractionResult>

    val searchEnterIntent: Observable<BringQuantitySpecificationExtractionResult>

    val itemEventIntent: PublishRelay<SearchItemEvent>

    val assignDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>

    val itemNavigationEventIntent: PublishRelay<SearchItemNavigationEvent>

    val clearTextClickEvent: PublishRelay<Boolean>

    val bottomSheetState: PublishRelay<BottomSheetState>
}
