package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Turns view events into reducer streams, plus a separate set of streams that produce side effects
 * only.
 */
class BringDiscountProviderLandingPresenter @Inject constructor(
   val interactor: BringDiscountProviderLandingInteractor,
   userSettings: BringUserSettings,
   crashReporting: BringCrashReporting
) : BringMviBasePresenter<BringDiscountProviderLandingView, BringDiscountProviderLandingViewState, BringDiscountProviderLandingReducer>(crashReporting, false, false) {

   /**
    * A getter, so each read builds a new state: LOADING, all lists empty, both int fields at -1.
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

   override fun buildIntents(): List<Observable<out BringDiscountProviderLandingReducer>> {
      // Load and reload share the same side effect then mapper; change both together. The doOnNext
      // runs for every event before flatMap.
      val loadDiscountFrontIntent: Observable<out BringDiscountProviderLandingReducer> = intent(LoadDiscountFrontEventBinder())
         .doOnNext(BringDiscountProviderLandingInteractor.LoadDiscountFrontData())
         .flatMap(interactor.LoadDiscountFrontDataMapper())

      val changeDiscountTypeIntent: Observable<out BringDiscountProviderLandingReducer> = intent(TabLayoutClickEventBinder())
         .map(BringDiscountProviderLandingInteractor.ChangeDiscountType())

      val reloadDiscountsIntent: Observable<out BringDiscountProviderLandingReducer> = intent(ReloadDiscountFrontEventBinder())
         .doOnNext(BringDiscountProviderLandingInteractor.LoadDiscountFrontData())
         .flatMap(interactor.LoadDiscountFrontDataMapper())

      // The favourite removal runs in doOnNext before its mapper, once per click.
      val removeFromFavouritesIntent: Observable<out BringDiscountProviderLandingReducer> = intent(
         RemoveFromFavouriteClickEventBinder()
      ).doOnNext(BringDiscountProviderLandingInteractor.RemoveFavourite())
         .flatMap(interactor.RemoveFavouriteMapper())

      // Read once when intents are built, so a list set later is not observed by this stream.
      val bringListUuid = interactor.userSettings.bringListUuid
      val listObservedIntent: Observable<out BringDiscountProviderLandingReducer> = if (bringListUuid != null) {
         // combineLatest emits only after both sources have emitted at least once;
         // distinctUntilChanged keeps unchanged content from producing new reducers.
         Observable.combineLatest(
            interactor.listItemDetailManager.listItemDetailStore
               .observeAllListItemDetailsForList(bringListUuid)
               .map(BringDiscountProviderLandingInteractor.ObserveListContent())
               .distinctUntilChanged(),
            interactor.listContentManager.listContentEventStream()
               .distinctUntilChanged(BringDiscountProviderLandingInteractor.ObserveListContentDistinct()),
            BringDiscountProviderLandingInteractor.ObserveListContentCombiner()
         )
      } else {
         // With no list, a single no-op reducer keeps this slot in the intent list filled.
         Observable.just<BringDiscountProviderLandingReducer>(DiscountsNoopReducer)
      }

      val loadSharedDiscountIntent: Observable<out BringDiscountProviderLandingReducer> = intent(DeeplinkDataIntentBinder())
         .flatMap(interactor.LoadDiscountFrontDataForDeeplink())

      val scrollCompletedIntent: Observable<out BringDiscountProviderLandingReducer> = intent(ScrollCompletedEventBinder())
         .map(BringDiscountProviderLandingInteractor.ClearScrollDetails())

      val listScrolledIntent: Observable<out BringDiscountProviderLandingReducer> = intent(ListScrolledEventBinder())
         .map(BringDiscountProviderLandingInteractor.ClearNavigationSectionScrollData())

      val clearDialogIntent: Observable<out BringDiscountProviderLandingReducer> = intent(DialogDisplayCompletedEventBinder())
         .map(BringDiscountProviderLandingInteractor.ClearSuccessDialogDetails())

      val scrollToMappedSectionIntent: Observable<out BringDiscountProviderLandingReducer> = intent(ScrollToSectionButtonClickEventBinder())
         .map(BringDiscountProviderLandingInteractor.ScrollToSelectedSection())

      // Runs on the computation scheduler. Events at 0, 20, 50 and 90 ms yield the one at 0 ms and
      // the one at 90 ms.
      val scrollToNavigationSectionIntent: Observable<out BringDiscountProviderLandingReducer> = intent(ScrollToNavigationSectionCompletedEventBinder())
         // only pass on the latest event per interval
         .throttleLatest(100, TimeUnit.MILLISECONDS, Schedulers.computation())
         .map(BringDiscountProviderLandingInteractor.ScrollNavigationSection())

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
    * These streams change no state; each emits a String.
    */
   override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
      val openStoreFinderIntent: Observable<String> = intent(StoreFinderClickEventBinder())
         .flatMap(interactor.OpenStoreFinder())
      // Both assign events go through one handler; flatMapSingle subscribes per event, so results
      // may arrive out of order.
      val openDiscountDetailsIntent: Observable<String> = Observable
         .merge(
            intent(AssignDiscountEventBinder()),
            intent(AssignDiscountMappingEventBinder())
         )
         .flatMapSingle(interactor.OnDiscountClickEvent())

      // The interactor runs OpenDiscountDetails in doOnNext before the event is mapped to its
      // String.
      val analyticsOpenDetailIntent: Observable<String> = intent(OpenDiscountDetailEventBinder())
         .doOnNext(interactor.OpenDiscountDetails())
         .map(BringDiscountProviderLandingInteractor.OpenDiscountDetailsMapper())

      return listOf(
         openStoreFinderIntent,
         openDiscountDetailsIntent,
         analyticsOpenDetailIntent
      )
   }
}
