/*
 * Turns view intents for the offers browse screen into reducers, plus a label for brochure opens.
 * A path request goes through FetchBrochuresForPathFunction, which may sync first and then calls
 * the internal fetch. That fetch combines the loaded brochures with the company favourites and the
 * locally stored read brochure ids. A favourite toggle saves the status, reloads the favourites
 * and emits a favourites change. Read-status changes come from a relay in the offers preferences.
 * The helper functions receive this interactor and reach its collaborators through its public
 * properties.
 */
package ch.evtevex.bring.bringoffers.ui.browse

import ch.evtevex.common.offers.ui.events.OffersEvent
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.bringoffers.ui.offersfront.BringOffersfrontNavigator
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offersfront.manager.OffersFrontManager

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BringOffersBrowseInteractor @Inject constructor(
    val navigator: BringOffersfrontNavigator,
    val offersManager: OffersManager,
    val offersFrontManager: OffersFrontManager,
    val trackingManager: BringOffersTrackingManager
) {

    /**
     * Emits one reducer per network result for the path. A Failure, or a Success without data,
     * ends in the no-op reducer, so the view state stays unchanged.
     */
    internal fun fetchBrochuresForPath(parameters: String): Observable<BringOffersBrowseReducer> =
        offersManager.getBrochuresForPath(parameters)
            .doOnNext { result ->
                if (result is NetworkResult.Failure) {
                    // On failure the error toast is shown and the screen finished. The flatMap
                    // below still maps that result to the no-op reducer.
                    navigator.activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
                    navigator.activity.finish()
                }
            }
            .flatMap { result ->
                if (result is NetworkResult.Success && result.data.isPresent) {
                    // The favourites request starts once per successful result, and the reducer is
                    // built only when it emits.
                    offersManager.getCompanyFavourites().toObservable()
                        .map { favourites ->
                            val brochureList = result.data.get()
                            // Ids of the brochures already read, stored as a JSON map
                            val offersPreferences = offersManager.offersPreferences
                            val readBrochuresJson = offersPreferences.sharedPreferences.getString("read-brochures", null)
                            // If no "read-brochures" entry is stored, or the adapter returns null,
                            // the read set is empty. Only the map's keys are kept; the Long values
                            // are dropped.
                            val readBrochures = (readBrochuresJson?.let { offersPreferences.stringLongMapAdapter.fromJson(it) }
                                ?: emptyMap()).keys
                            BringBrochuresLoadedReducer(brochureList, favourites, readBrochures)
                        }
                } else {
                    Observable.just(BringOffersBrowseNoopReducer)
                }
            }
            .doOnNext { navigator.activity.dismissProgressDialog() }

    /**
     * Each requested path loads its brochures, syncing the offers configuration first when needed.
     */
    fun fetchBrochuresForPath(intent: Observable<String>): Observable<BringOffersBrowseReducer> =
        intent.flatMap(FetchBrochuresForPathFunction(this))

    /**
     * Saves the favourite status, then reloads the favourite companies and applies them to the
     * brochure cells.
     */
    fun saveFavouriteStatus(intent: Observable<OffersEvent.BrochureFavourite>): Observable<BringOffersBrowseReducer> =
        intent.flatMap(SaveFavouriteStatusFunction(this))
            .flatMap(ReloadMyFavouritesFunction(this))
            .map(BrochureFavouritesChangedFunction(this))

    /**
     * Marks brochures read whenever the set of read brochures changes.
     */
    fun reloadViewWithReadStatus(): Observable<BringOffersBrowseReducer> =
        offersManager.offersPreferences.readBrochuresRelay.map(ReloadReadStatusFunction)

    /**
     * Tracking and navigation run in doOnNext for each event before it is mapped to the constant
     * label, so the label is emitted only after the viewer was opened.
     */
    fun openBrochure(intent: Observable<OffersEvent.OpenBrochure>): Observable<String> =
        intent.doOnNext(OpenBrochureConsumer(this))
            .map(OpenBrochureLabelFunction)
}
