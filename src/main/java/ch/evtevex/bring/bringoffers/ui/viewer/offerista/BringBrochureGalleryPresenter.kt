package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Turns view intents into state-changing reducers and into side-effect-only streams, starting from
 * the Loading state.
 */
class BringBrochureGalleryPresenter @Inject constructor(
  val interactor: BringBrochureGalleryInteractor,
  crashReporting: BringCrashReporting,
) : BringMviBasePresenter<BringBrochureGalleryView, BringBrochureGalleryReducer, String, BringBrochureGalleryViewState>(
  crashReporting,
  false,
  false,
) {

  /**
   * Each stream emits reducers that update the view state. A brochure load marks the start, loads
   * it, builds the screen, then tracks it.
   */
  override fun buildIntents(): List<Observable<out BringBrochureGalleryReducer>> =
    listOf(
      intent(BringBrochureGalleryView::loadBrochureIntent)
        .doOnNext(interactor.startLoadBrochure())
        .flatMapSingle { interactor.loadBrochure(it) }
        .map { interactor.initScreen(it) }
        .doOnNext(interactor.brochureTracking()),

      intent(BringBrochureGalleryView::favouriteClickedIntent)
        .flatMapSingle(interactor.favouriteClicked())
        .flatMap(interactor.reloadFavourites())
        .map(interactor.updateFavouritesState()),

      intent(BringBrochureGalleryView::toggleDisplayModeIntent)
        .map { interactor.toggleDisplayMode(it.currentDisplayMode) },

      intent(BringBrochureGalleryView::addToListIntent)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .flatMap(interactor.addDiscountToList()),

      intent(BringBrochureGalleryView::dismissBannerIntent)
        .map { interactor.dismissOnboarding() },
    )

  /**
   * These streams emit strings only and never change the view state.
   */
  override fun buildSideEffectOnlyIntents(): List<Observable<out String>> =
    listOf(
      intent(BringBrochureGalleryView::shareClickedIntent)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(interactor.shareLoading())
        .doOnNext(interactor.showShareBrochurePageSheet())
        .flatMapSingle(interactor.shareBrochurePage())
        .doOnNext(interactor.dismissProgress())
        .doOnError(interactor.dismissProgressOnError())
        .doOnEach(interactor::reloadFavouriteBrochuresList)
        .doOnNext(interactor.showTrackingThank())
        .doOnError(interactor.shareBrochurePageError()),

      intent { it.pageViewedIntent }
        .filter(interactor.pageViewed())
        .doOnNext(interactor.dismissTrackingThank())
        .map { interactor.trackPageViewed(it) },

      intent(BringBrochureGalleryView::pageFinishedIntent)
        .filter(interactor.pageFinished())
        .doOnNext(interactor.trackPageFinished())
        .map { interactor.trackPageFinished(it) },

      intent(BringBrochureGalleryView::clickoutIntent)
        .doOnNext(interactor.trackClickoutDiscount())
        .map { interactor.createClickoutDiscountTracking(it) },

      intent(BringBrochureGalleryView::trackToggleChangedIntent)
        .filter(interactor.discountTrackingActivated())
        .doOnNext(interactor.trackDiscountToggleChanged())
        .map { interactor.createDiscountToggleChangedTracking(it) },

      intent(BringBrochureGalleryView::openProductDetailIntent)
        .flatMapSingle { interactor.openProduct(it) }
        .map { interactor.createOpenProductDetail(it) },
    )

  /**
   * Shown until the first brochure load emits its reducer.
   */
  override fun getInitialValue(): BringBrochureGalleryViewState = BringBrochureGalleryViewState.Loading
}
