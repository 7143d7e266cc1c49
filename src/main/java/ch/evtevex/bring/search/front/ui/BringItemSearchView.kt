package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.discounts.model.BringDiscount
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter

/**
 * The relays take values pushed directly. The text and enter intents are derived streams, one
 * filtered and one with a per-emission side effect.
 */
interface BringItemSearchView : BringMviView<BringItemSearchViewState> {
    val searchTextIntent: ObservableFilter<String>

    val searchEnterIntent: ObservableDoOnEach<String>

    val itemEventIntent: PublishRelay<*>

    val assignDiscountEvent: PublishRelay<Pair<BringItem, BringDiscount>>

    val itemNavigationEventIntent: PublishRelay<BringItem>

    val clearTextClickEvent: PublishRelay<Any>

    val bottomSheetState: PublishRelay<*>
}
