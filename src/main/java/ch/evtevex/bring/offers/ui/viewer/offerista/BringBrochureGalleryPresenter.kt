/*
 * Turns the gallery view's intents into state changes and side effects. Loading a brochure and
 * toggling a favourite each produce reducers over the view state, which starts as Loading. The
 * share, page-view, page-finished and clickout intents only trigger tracking or navigation and
 * emit a fixed label string. In the favourite path, the local favourites are read only after the
 * manager has saved and reloaded them.
 */
package ch.evtevex.bring.offers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BrochureGalleryJump
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import timber.log.Timber

class BringBrochureGalleryPresenter @Inject constructor(
    val interactor: BringBrochureGalleryInteractor,
    crashReporting: BringCrashReporting,
) : BringMviBasePresenter<BringBrochureGalleryView, BringBrochureGalleryViewState, BringMviReducer<BringBrochureGalleryViewState>>(crashReporting, false, false) {

    override val initialValue: BringBrochureGalleryViewState = BringBrochureGalleryViewState.Loading

    override fun buildIntents(): List<Observable<out BringMviReducer<BringBrochureGalleryViewState>>> {

        // The brochure is recorded as viewed before it is fetched, so this happens even when the
        // lookup finds nothing. Each parameter event leads to one getBrochure call and one
        // reducer.
        val loadBrochureObservable = intent(BringBrochureGalleryView::loadBrochureIntent)
            .doOnNext { brochureGalleryParameters -> interactor.offersManager.brochureViewedInGalleryViewer(brochureGalleryParameters.brochureId) }
            .flatMapSingle { brochureGalleryParameters ->
                interactor.offersManager.getBrochure(brochureGalleryParameters.brochureId).doOnSuccess {
                    // Auto-open tracking needs the brochure itself, so it runs only when the
                    // lookup found one.
                    if (it.isPresent) {
                        val brochure = it.get()
                        when (brochureGalleryParameters.jump) {
                            BrochureGalleryJump.NEXT -> interactor.offersTracking.trackAutoOpenNextBrochure(brochure, brochureGalleryParameters.trackings, brochureGalleryParameters.originFromMain)
                            BrochureGalleryJump.PREVIOUS -> interactor.offersTracking.trackAutoOpenPreviousBrochure(brochure, brochureGalleryParameters.trackings, brochureGalleryParameters.originFromMain)
                            // NONE tracks nothing; only NEXT and PREVIOUS jumps are reported.
                            BrochureGalleryJump.NONE -> {}
                        }
                    }
                }
            }
            .map<BringMviReducer<BringBrochureGalleryViewState>> {
                // The loaded reducer gets the local favourites as they are at this moment. An
                // empty Optional maps to the not-found reducer instead.
                if (it.isPresent) {
                    BrochureLoadedReducer(it.get(), interactor.offersManager.getLocalFavourites(), interactor.lowResImageWidth, interactor.highResImageWidth)
                } else {
                    BrochureNotFoundReducer
                }
            }

        // The click is tracked before saving, so it counts even if saving fails. The status-change
        // message is shown only after a successful save, once the stream has switched to the main
        // thread. The favourites reload and the state update run whether or not the save
        // succeeded.
        val favouriteIntent = intent(BringBrochureGalleryView::favouriteIntent)
            .doOnNext { interactor.offersTracking.trackFavouriteOfferClicked(it.trackings, it.brochure) }
            .flatMapSingle { event ->
                interactor.offersManager.saveFavouriteStatus(event)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { savingSuccessful ->
                        if (savingSuccessful) {
                            interactor.offersNavigator.showFavouriteStatusChange(event.brochure.companyName, event.isAddFavouriteEvent)
                        }
                    }
            }
            .flatMap { interactor.offersManager.reloadMyFavouritesCompaniesForOffersfront() }
            .map<BringMviReducer<BringBrochureGalleryViewState>> { BrochureFavouriteStatusReducer(interactor.offersManager.getLocalFavourites()) }

        return listOf(loadBrochureObservable, favouriteIntent)
    }

    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        // The progress dialog appears before the share text is built. If building the text fails,
        // the inner chain shows an error, dismisses the dialog and logs the failure. It then turns
        // that error into completion, so the stream stays alive for later share taps. The outer
        // error handlers therefore only see errors from the rest of the chain.
        val shareObservable = intent(BringBrochureGalleryView::shareIntent)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { interactor.offersNavigator.showProgressDialog() }
            .flatMapMaybe { event ->
                interactor.shareBrochureHelper.createShareBrochureText(event.brochure, event.currentPosition)
                    .doOnError { error ->
                        interactor.offersNavigator.showGenericError()
                        interactor.offersNavigator.dismissProgressDialog()
                        Timber.e(error, "failed to share brochure")
                    }
                    .toMaybe()
                    .onErrorComplete()
            }
            .doOnNext { shareText ->
                interactor.offersTracking.trackShareOfferSent()
                // Runs only when share text was produced. The doOnEach step that follows then
                // dismisses the dialog for this successful share too.
                interactor.offersNavigator.shareBrochure(shareText)
            }
            .doOnError { interactor.offersNavigator.showGenericError() }
            .doOnEach { interactor.offersNavigator.dismissProgressDialog() }
            .doOnNext { Timber.i("successfully shared brochure") }
            .doOnError { Timber.e(it, "failed to share brochure") }
            .map { "ShareIntent" }

        // Page tracking only applies to real pages, so page 0 is skipped
        val pageViewIntentObservable = intent(BringBrochureGalleryView::pageViewIntent)
            .filter { it.page > 0 }
            .doOnNext { interactor.offersTracking.brochurePageShowTracking(it.brochure, it.page) }
            .map { "PageViewIntent" }

        // Uses the same page > 0 filter as page views, so start and finish tracking cover the same
        // pages.
        val pageFinishedObservable = intent(BringBrochureGalleryView::pageFinishedIntent)
            .filter { it.page > 0 }
            .doOnNext { interactor.offersTracking.finishBrochurePageShowTracking(it.brochure, it.page) }
            .map { "PageFinishedIntent" }

        // Unlike page tracking, clickouts are not filtered by page, so a lead is tracked for page
        // 0 as well.
        val clickoutIntentObservable = intent(BringBrochureGalleryView::clickoutIntent)
            .doOnNext { interactor.offersTracking.trackBrochureLead(it.brochure, it.page, it.url) }
            .map { "ClickoutIntent" }

        // Each of these streams emits only a label string; their actual work happens in the
        // doOnNext steps.
        return listOf(shareObservable, pageViewIntentObservable, pageFinishedObservable, clickoutIntentObservable)
    }
}
