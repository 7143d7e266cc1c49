/*
 * Turns the gallery view's intents into Rx streams on the MVI base presenter, starting from a
 * loading state. Loading, favouriting, switching display mode, adding to list and dismissing the
 * banner emit reducers that change the view state. Sharing, page views, page finishes, clickouts,
 * the tracking toggle and opening product details run tracking or actions and emit only strings.
 * Most functions, mappers and consumers get the same interactor, so they work through its
 * managers.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * The crash reporting is passed on to the base presenter together with the two false flags; the
 * interactor stays public and is read directly in the favourite stream.
 */
class BringBrochureGalleryPresenter @Inject constructor(
  val interactor: BringBrochureGalleryInteractor,
  crashReporting: BringCrashReporting,
) : BringMviBasePresenter<BringBrochureGalleryView, BringBrochureGalleryViewState, BringBrochureGalleryReducer>(
  crashReporting,
  false,
  false,
) {

  /**
   * Each stream emits reducers that update the view state. A brochure load fetches the brochure
   * (tracking an automatically opened one) and builds the screen from it.
   */
  override fun buildIntents(): List<Observable<out BringBrochureGalleryReducer>> =
    listOf(
      intent(BringBrochureGalleryView::getLoadBrochureIntent)
        .flatMapSingle(LoadBrochureFunction(interactor))
        .map(BrochureLoadedMapper(interactor)),

      // After a saved favourite the favourite companies are reloaded, and the brochure's favourite
      // flag follows the local favourites.
      intent(BringBrochureGalleryView::getFavouriteClickedIntent)
        .flatMapSingle(FavouriteSaveFunction(interactor))
        .flatMap { interactor.offersfrontManager.reloadMyFavouritesCompaniesForOffersFront() }
        .map(FavouriteCompletedMapper())
        .map<BringBrochureGalleryReducer> { BrochureFavouriteStatusReducer(interactor.offersManager.getLocalFavourites()) },

      intent(BringBrochureGalleryView::getToggleDisplayModeIntent)
        .map(ToggleDisplayModeMapper(interactor)),

      // Repeated taps within half a second count once.
      intent(BringBrochureGalleryView::getAddToListIntent)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .flatMap(PerformListActionFunction(interactor)),

      intent(BringBrochureGalleryView::getDismissBannerIntent)
        .map(DismissBannerMapper()),
    )

  /**
   * These streams emit strings, not reducers, so they never change the view state. Predicates drop
   * page, finish and toggle events before anything is tracked. The share stream moves to the main
   * thread before tracking, so every consumer after it runs there. The final error handler still
   * sees errors raised before the share-text step.
   */
  override fun buildSideEffectOnlyIntents(): List<Observable<String>> =
    listOf(
      intent(BringBrochureGalleryView::getShareClickedIntent)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(ShareTrackingConsumer(interactor))
        // A failed share text is logged and dropped, so later taps still share.
        .flatMapMaybe { ShareTextMapper(interactor).apply(it).doOnError(ShareFailureConsumer()).onErrorComplete() }
        .doOnNext(ShareTextConsumer(interactor))
        .doOnNext(ShareSuccessConsumer())
        .doOnError(ShareFailureConsumer()),

      intent(BringBrochureGalleryView::getPageViewedIntent)
        .filter(PageViewedPredicate())
        .doOnNext(PageVisitTrackingConsumer(interactor))
        .map(PageViewedIntentMapper()),

      intent(BringBrochureGalleryView::getPageFinishedIntent)
        .filter(PageFinishedPredicate())
        .doOnNext(PageFinishedTrackingConsumer(interactor))
        .map(PageFinishedIntentMapper()),

      intent(BringBrochureGalleryView::getClickoutIntent)
        .doOnNext(ClickoutTrackingConsumer(interactor))
        .map(ClickoutTrackingMapper()),

      intent(BringBrochureGalleryView::getToggleTrackingIntent)
        .filter(ToggleChangedPredicate())
        .doOnNext(ToggleTrackingConsumer(interactor))
        .map(ToggleTrackingIntentMapper()),

      intent(BringBrochureGalleryView::getOpenProductDetailIntent)
        .flatMapSingle(OpenProductDetailFunction(interactor))
        .map(OpenProductDetailMapper()),
    )

  /**
   * Shown until the load stream's mapper replaces it with a state built from the fetched brochure.
   */
  override val initialValue: BringBrochureGalleryViewState = BringBrochureGalleryViewState.Loading
}
