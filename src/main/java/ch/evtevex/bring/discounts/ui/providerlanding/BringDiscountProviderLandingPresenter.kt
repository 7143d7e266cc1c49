/*
 * Turns the provider landing screen's view events into state reducers and side-effect streams for
 * an MVI presenter. Each intent starts from a binder that reads one view stream, may log it, and
 * then maps or flatMaps it through helpers that share the injected interactor. buildIntents
 * returns eleven reducer streams, and one of them observes the stored list rather than the view.
 * buildSideEffectOnlyIntents returns three String streams.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class BringDiscountProviderLandingPresenter @Inject constructor(
   val interactor: BringDiscountProviderLandingInteractor,
   userSettings: BringUserSettings,
   crashReporting: BringCrashReporting
) : BringMviBasePresenter<BringDiscountProviderLandingView, BringDiscountProviderLandingViewState, BringMviReducer<BringDiscountProviderLandingViewState>>(crashReporting, false, false) {

   /**
    * Starts with every list empty, both booleans false, the nullable fields null, the two numeric
    * fields at -1 and the type LOADING. A new object is built on each read.
    */
   override val initialValue: BringDiscountProviderLandingViewState
      get() = BringDiscountProviderLandingViewState(
         null,
         emptyList(),
         emptyList(),
         emptyList(),
         emptyList(),
         emptyList(),
         emptyList(),
         false,
         null,
         null,
         -1,
         -1,
         false,
         ProviderLandingViewStateType.LOADING
      )

   override fun buildIntents(): List<Observable<out BringMviReducer<BringDiscountProviderLandingViewState>>> {
      // Logging runs in doOnNext before loading, so a request is logged even if its load fails.
      // flatMap lets overlapping loads run at once, and their reducers arrive in completion order.
      val loadDiscountFrontIntent: Observable<out BringMviReducer<BringDiscountProviderLandingViewState>> = intent(LoadDiscountFrontEventBinder())
         .doOnNext(LoadDiscountFrontDataLogger)
         .flatMap(LoadDiscountFrontDataMapper(interactor))

      val changeDiscountTypeIntent: Observable<out BringMviReducer<BringDiscountProviderLandingViewState>> = intent(TabLayoutClickEventBinder())
         .map(ChangeDiscountTypeMapper)

      // Shares the logger and the mapper with the initial load, so a reload yields the same kind
      // of reducers. Only the source relay differs.
      val reloadDiscountsIntent: Observable<out BringMviReducer<BringDiscountProviderLandingViewState>> = intent(ReloadDiscountFrontEventBinder())
         .doOnNext(LoadDiscountFrontDataLogger)
         .flatMap(LoadDiscountFrontDataMapper(interactor))

      // flatMap does not wait for one removal to finish before it starts the next.
      val removeFromFavouritesIntent: Observable<out BringMviReducer<BringDiscountProviderLandingViewState>> = intent(
         RemoveFromFavouriteClickEventBinder()
      ).doOnNext(RemoveFavouriteLogger)
         .flatMap(RemoveFavouriteMapper(interactor))

      // Read once, when the intents are built, so a list UUID set or changed later does not
      // re-target this stream.
      val bringListUuid = interactor.userSettings.bringListUuid
      // combineLatest emits nothing until both the filtered item details and the list content have
      // emitted, and after that it emits on every change of either. distinctUntilChanged drops
      // repeats, and for list content SameListContentPredicate decides what counts as a repeat.
      val listObservedIntent: Observable<out BringMviReducer<BringDiscountProviderLandingViewState>> = if (bringListUuid != null) {
         Observable.combineLatest(
            interactor.listItemDetailManager.listItemDetailStore
               .observeAllListItemDetailsForList(bringListUuid)
               .map(AssignedItemFilter)
               .distinctUntilChanged(),
            interactor.listContentManager.listContentEventStream()
               .distinctUntilChanged(SameListContentPredicate),
            DiscountSelectionCombiner
         )
      } else {
         // With no list UUID, one noop reducer is emitted and the stream completes, so this slot
         // of the returned list still holds a stream.
         Observable.just<BringMviReducer<BringDiscountProviderLandingViewState>>(DiscountsNoopReducer)
      }

      val loadSharedDiscountIntent: Observable<out BringMviReducer<BringDiscountProviderLandingViewState>> = intent(DeeplinkDataIntentBinder())
         .flatMap(DeeplinkDataMapper(interactor))

      val scrollCompletedIntent: Observable<out BringMviReducer<BringDiscountProviderLandingViewState>> = intent(ScrollCompletedEventBinder())
         .map(ClearScrollDetailsMapper)

      // For events at 0, 30, 60 and 90 ms, the 0 ms event passes at once and the 90 ms event is
      // emitted when the window ends. The other two are dropped, and deferred events arrive on the
      // computation scheduler.
      val listScrolledIntent: Observable<out BringMviReducer<BringDiscountProviderLandingViewState>> = intent(ListScrolledEventBinder())
         // only pass on the latest event per interval
         .throttleLatest(100, TimeUnit.MILLISECONDS, Schedulers.computation())
         .map(ScrollNavigationSectionMapper)

      val clearDialogIntent: Observable<out BringMviReducer<BringDiscountProviderLandingViewState>> = intent(DialogDisplayCompletedEventBinder())
         .map(ClearSuccessDialogDetailsMapper)

      val scrollToMappedSectionIntent: Observable<out BringMviReducer<BringDiscountProviderLandingViewState>> = intent(ScrollToSectionButtonClickEventBinder())
         .map(ScrollToSelectedSectionMapper)

      val scrollToNavigationSectionIntent: Observable<out BringMviReducer<BringDiscountProviderLandingViewState>> = intent(ScrollToNavigationSectionCompletedEventBinder())
         .map(ClearNavigationSectionScrollDataMapper)

      return listOf(
         loadDiscountFrontIntent,
         changeDiscountTypeIntent,
         reloadDiscountsIntent,
         removeFromFavouritesIntent,
         listObservedIntent,
         loadSharedDiscountIntent,
         scrollCompletedIntent,
         listScrolledIntent,
         clearDialogIntent,
         scrollToMappedSectionIntent,
         scrollToNavigationSectionIntent
      )
   }

   /**
    * These streams yield Strings, not reducers, so they are kept out of the list that buildIntents
    * returns.
    */
   override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
      val openStoreFinderIntent: Observable<String> = intent(StoreFinderClickEventBinder())
         .flatMap(OpenStoreFinderMapper(interactor))
      // Both assign events go through one handler; flatMap subscribes per event, so results may
      // arrive out of order.
      val openDiscountDetailsIntent: Observable<String> = Observable
         .merge(
            intent(AssignDiscountEventBinder()),
            intent(AssignDiscountMappingEventBinder())
         )
         .flatMap(AddOrRemoveDiscountMapper(interactor))

      // The details screen is opened in doOnNext before the event is mapped to its String.
      val analyticsOpenDetailIntent: Observable<String> = intent(OpenDiscountDetailEventBinder())
         .doOnNext(OpenDiscountDetailsConsumer(interactor))
         .map(OpenDiscountDetailsMessage)

      return listOf(
         openStoreFinderIntent,
         openDiscountDetailsIntent,
         analyticsOpenDetailIntent
      )
   }
}
