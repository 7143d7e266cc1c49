/*
 * Runs the brochure browse screen as an MVI presenter that turns view intents into reducers over a
 * list of cells, starting from an empty list. A side-effect-only stream handles brochure clicks by
 * opening a viewer chosen by the offers implementation and then tracking the click. Three state
 * streams load brochures together with favourites when parameters arrive, save a favourite toggle
 * and then refresh the favourites, and follow read-status changes from preferences. All data
 * access, navigation and tracking goes through the injected interactor.
 */
package ch.evtevex.bring.offers.ui.browse

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.ui.common.BringBrochureFavouriteEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

import javax.inject.Inject

class BringOffersBrowsePresenter @Inject constructor(
        crashReporting: BringCrashReporting,
        private val interactor: BringOffersBrowseInteractor)
    : BringMviBasePresenter<BringOffersBrowseView, BringOffersBrowseViewState>(crashReporting, false) {

    override fun getInitialValue() = BringOffersBrowseViewState(emptyList())

    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        // Click events are selected from the view's intents by their type.
        val clickEvents = intent<BringBrochureClickEvent>()
        return listOf(
                when (interactor.offersManager.offersApi.implementation) {
                    // Opens the in-app viewer at page 0, shows the footer only when
                    // showFavouriteOffers is set, and lets the user move on to the brochure ids
                    // that the offers manager returns for the clicked id.
                    BringOffersImplementationDecider.Implementation.OFFERISTA -> clickEvents.doOnNext {
                        interactor.navigator.openBringBrochureViewer(
                                brochure = it.brochure,
                                page = 0,
                                showFooter = it.showFavouriteOffers,
                                discoverableBrochureIds = interactor.offersManager.getBrochureViewerBrochureIds(
                                        it.brochure.id),
                                trackings = it.trackings)
                    }
                    BringOffersImplementationDecider.Implementation.BONIAL -> clickEvents.doOnNext {
                        interactor.navigator.openWebViewBrochureViewer(brochure = it.brochure)
                    }
                    else -> Observable.empty<BringBrochureClickEvent>()
                }.doOnNext {
                    // Tracking runs after the chosen viewer has been opened, and each handled
                    // click is then emitted as the label "OpenBrochure".
                    interactor.offersTrackingManager.trackBrochureClick(
                            it.brochure,
                            it.trackings,
                            it.trackers)
                }.map {
                    "OpenBrochure"
                }
        )
    }

    /**
     * Three streams: brochure loading per parameters, favourite toggling on a favourite tap, and
     * read-status changes from preferences.
     */
    override fun buildIntents(): List<Observable<*>> {
        // The read-status stream is shared, so any number of subscribers use a single subscription
        // to the relay, and each read list becomes a read-status reducer.
        return listOf(
                intent<BringOffersBrowseParameters>()
                        .flatMap { parameters ->
                            Observable.zip(interactor.offersManager.getBrochuresForPath(parameters.dataPath).doOnNext {
                                // An empty brochure list is tracked as no content before it is
                                // combined, and it still produces a reducer.
                                if (it.brochures.isEmpty()) {
                                    interactor.offersTrackingManager.trackOffersNoContent(parameters.trackingMap)
                                }
                            }, interactor.offersManager.getCompanyFavourites().toObservable(),
                                    BiFunction { brochureList: BringBrochureList,
                                                 favouritesList: List<BringCompanyFavourite> ->
                                        BringBrochuresLoadedReducer(
                                                brochureList = brochureList,
                                                favouritesList = favouritesList,
                                                readBrochuresList = interactor.offersPreferences.getReadBrochures(),
                                                trackings = parameters.trackingMap,
                                                showUnreadBadge = parameters.showUnreadBadge,
                                                showNewBadge = parameters.showNewBadge,
                                                showFavouriteOffers = parameters.showFavouriteOffers)
                                    })
                        },
                intent<BringBrochureFavouriteEvent>()
                        .doOnNext { interactor.offersTrackingManager.trackFavouriteOfferClicked(it.trackings, it.brochure) }
                        .flatMapSingle {
                            val favouriteEvent: BringBrochureFavouriteEvent = it

                            // observeOn moves the result to the main thread before the navigator
                            // is called.
                            interactor.offersManager.saveFavouriteStatus(favouriteEvent)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSuccess {
                                        // The status message appears only when saving returns
                                        // true, but a false result still reaches the reload; the
                                        // reducer then reads the local favourites again and does
                                        // not use the value the reload emits.
                                        if (it) {
                                            interactor.navigator.showFavouriteStatusChange(
                                                    favouriteName = favouriteEvent.brochure.companyName,
                                                    isAdded = favouriteEvent.isAddFavouriteEvent)
                                        }
                                    }
                        }


                        .flatMap { interactor.offersManager.reloadMyFavouritesCompaniesForOffersfront() }
                        .map { BringBrochureFavouritesChanged(interactor.offersManager.getLocalFavourites()) },
                interactor.offersPreferences.readBrochuresRelay
                        .share()
                        .map { BringBrochureReadStatusChangedReducer(it) })
    }
}
