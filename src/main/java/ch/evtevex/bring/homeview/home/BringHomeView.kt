package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/**
 * Every intent except search state is a PublishRelay, which has no replay and never errors or
 * completes.
 */
interface BringHomeView : BringMviView<BringHomeViewState> {

    fun getOnRefreshIntent(): PublishRelay<*>

    /**
     * A plain Observable, so unlike the relays it may complete or error.
     */
    fun getSearchViewStateIntent(): Observable<Int>

    fun getScrollToSectionIntent(): PublishRelay<*>

    fun getOnDragRecentlySelectionIntent(): PublishRelay<*>

    fun getHomeViewResumed(): PublishRelay<*>

    fun getItemEvents(): PublishRelay<*>

    fun getMenuItemIntent(): PublishRelay<*>

    fun getOffersBrochureClicked(): PublishRelay<*>

    fun getWalletEvents(): PublishRelay<*>

    fun getDiscountActivatorEvent(): PublishRelay<*>

    fun getRetailerEvents(): PublishRelay<*>

    fun getMoreOffersClicked(): PublishRelay<*>

    fun getOpenSpecialsPage(): PublishRelay<*>

    fun getNavigationEvents(): PublishRelay<*>

    fun getListSwitchIntent(): PublishRelay<*>

    fun getAddItemFromDeeplink(): PublishRelay<*>
}
