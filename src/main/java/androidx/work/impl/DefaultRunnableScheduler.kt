/*
 * Builds RxJava callbacks for the offers and list-chooser code in one class that is both a
 * Consumer and a Function. mHandler is typed Any, and each path casts it to the collaborator that
 * path needs. accept records a brochure page clickout. apply uses classId to choose between
 * building a list-chooser refresh reducer and building an observable of offers recommendations
 * from an offers configuration. The class keeps no state beyond the two constructor fields.
 */
package androidx.work.impl

import android.os.Looper

import androidx.core.os.HandlerCompat

import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingReplacement
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrigger
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BringBrochureGalleryInteractor
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BrochurePageEvent
import ch.evtevex.bring.homeview.listchooser.BringHomeListChooserInteractor
import ch.evtevex.bring.homeview.listchooser.ListChooserRefreshReducer
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.manager.OffersManagerAutoOpenRecommendationsMapper
import ch.evtevex.common.offers.manager.OffersManagerAutoOpenRecommendationsObserver
import ch.evtevex.common.offers.manager.OffersManagerClickoutLambda
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.OffersConfiguration
import ch.evtevex.common.offers.rest.service.OffersService

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty

// Shared holder for several callbacks; classId selects which one apply() runs.
class DefaultRunnableScheduler(
    @JvmField val classId: Int,
    @JvmField val mHandler: Any
) : Consumer<Any>, Function<Any, Any> {

    /**
     * The no-argument form stores classId 0 and an asynchronous Handler bound to the main looper
     * as mHandler.
     */
    constructor() : this(0, HandlerCompat.createAsync(Looper.getMainLooper()))

    // Tracks a clickout from a brochure page.
    override fun accept(o: Any) {
        // accept never checks classId: it casts its input to BrochurePageEvent and mHandler to
        // BringBrochureGalleryInteractor, and either cast throws ClassCastException on a mismatch.
        val event = o as BrochurePageEvent
        val offersTracking: BringOffersTrackingManager = (mHandler as BringBrochureGalleryInteractor).offersTracking
        val brochure: Brochure = event.brochure
        val page = event.page
        val url = event.url
        // The third-party clickout runs through the offers manager only when the brochure allows
        // it; the PageClickout event below is tracked in both cases.
        if (brochure.performThirdPartyTracking()) {
            val offersManager = offersTracking.offersManager
            offersManager.doWithCurrentOrOffersLocation(OffersManagerClickoutLambda(offersManager, brochure, page, url))
        }
        val trigger = BringOffersTrigger.RETAIL_PRODUCT_OPEN_IN_BROCHURE
        val companyIdentifier = brochure.companyIdentifier
        val identifier = brochure.identifier
        // The flag is true only when both conditions hold; for example, a brochure that supports
        // add-to-list while the toggle is off yields false.
        val isAdd2ListActive = brochure.isAdd2ListAvailable() && offersTracking.addToListToggle.isEnabled
        offersTracking.trackEvent(
            "PageClickout",
            BringOffersTrackingReplacement(
                companyIdentifier = companyIdentifier,
                brochureIdentifier = identifier,
                url = url,
                page = page,
                isAdd2ListActive = isAdd2ListActive
            ).toTrackingReplacements(),
            brochure.tracking
        )
    }

    override fun apply(o: Any): Any {
        // classId 2 selects the list-chooser branch; every other value, including the 0 from the
        // no-argument constructor, takes the offers branch.
        when (classId) {
            2 -> {
                val interactor = mHandler as BringHomeListChooserInteractor
                // This branch ignores o and builds the reducer from the interactor's fetched lists
                // plus the stored email and list UUID.
                val list = interactor.fetchListChooserLists()
                val bringUserSettings: BringUserSettings = interactor.bringUserSettings
                val email = bringUserSettings.getEmail()
                val bringListUuid = bringUserSettings.nordaDexListUuid()
                return ListChooserRefreshReducer(email, bringListUuid, list)
            }
            else -> {
                val configuration = o as OffersConfiguration
                val observable: Observable<*>
                // With no provider id, the result is an observable that completes without
                // emitting, and no fetch is made.
                if (configuration.getProviderId() == null) {
                    observable = ObservableEmpty.INSTANCE
                } else {
                    val offersManager = mHandler as OffersManager
                    // A Noop service short-circuits to a single GenericException failure instead
                    // of fetching the offers location.
                    if (offersManager.offersService is OffersService.Noop) {
                        val e = Throwable("Error state reached")
                        observable = Observable.just(NetworkResult.Failure.GenericException(e))
                    } else {
                        val single = offersManager.fetchOffersLocation()
                        val mapper = OffersManagerAutoOpenRecommendationsMapper(offersManager)
                        // The location Single is flat-mapped into an observable of
                        // recommendations, and doOnNext passes each item to the observer as a side
                        // effect before it reaches downstream.
                        observable = SingleFlatMapObservable(single, mapper)
                            .doOnNext(OffersManagerAutoOpenRecommendationsObserver(offersManager))
                    }
                }
                return observable
            }
        }
    }
}
