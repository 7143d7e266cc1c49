package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviView

import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Event sources the presenter binds. PublishRelay fields never terminate. PublishSubject fields
 * end their stream on an error or completion.
 */
interface BringDiscountProviderLandingView : BringMviView<BringDiscountProviderLandingViewState> {
   val listScrolledEvent: PublishRelay<in Any>
   val loadDiscountFrontEvent: PublishSubject<in Any>
   val tabLayoutClickEvent: PublishSubject<in Any>
   val removeFromFavouriteClickEvent: PublishSubject<in Any>
   val storeFinderClickEvent: PublishSubject<in Any?>
   val openDiscountDetailEvent: PublishRelay<in Any?>
   val reloadDiscountFrontEvent: PublishRelay<in Any>
   val deeplinkDataIntent: PublishRelay<in Any>
   val assignDiscountEvent: PublishRelay<in Any>
   val dialogDisplayCompletedEvent: PublishRelay<in Any>
   val assignDiscountMappingEvent: PublishRelay<in Any>
   val scrollCompletedEvent: PublishRelay<in Any>
   val scrollToSectionButtonClickEvent: PublishRelay<in Any?>
   val scrollToNavigationSectionCompletedEvent: PublishRelay<in Any>
}
