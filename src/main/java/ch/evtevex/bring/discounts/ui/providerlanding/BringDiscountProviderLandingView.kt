/*
 * Defines the landing screen's view contract: the view state it renders plus fourteen publish
 * streams, each read by its own binder to feed one presenter intent. Publish relays and subjects
 * keep nothing, so values pushed before the presenter subscribes are lost.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.discounts.ui.discountdetail.BringDiscountDetailedViewParameter

import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.subjects.PublishSubject

interface BringDiscountProviderLandingView : BringMviView<BringDiscountProviderLandingViewState> {
   val listScrolledEvent: PublishRelay<ListScrolledEvent>
   /**
    * Unlike the relays, this PublishSubject accepts onComplete and onError, and either one ends
    * the stream for the presenter.
    */
   val loadDiscountFrontEvent: PublishSubject<ProviderLandingParameters>
   val tabLayoutClickEvent: PublishSubject<SelectedDiscountType>
   val removeFromFavouriteClickEvent: PublishSubject<ProviderLandingParameters>
   val storeFinderClickEvent: PublishSubject<ProviderLandingParameters>
   val openDiscountDetailEvent: PublishRelay<BringDiscountDetailedViewParameter>
   val reloadDiscountFrontEvent: PublishRelay<ProviderLandingParameters>
   val deeplinkDataIntent: PublishRelay<ProviderLandingAutoScrollDetails>
   val assignDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>
   val dialogDisplayCompletedEvent: PublishRelay<Boolean>
   val assignDiscountMappingEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>
   val scrollCompletedEvent: PublishRelay<Boolean>
   val scrollToSectionButtonClickEvent: PublishRelay<ScrollToSection>
   val scrollToNavigationSectionCompletedEvent: PublishRelay<Boolean>
}
