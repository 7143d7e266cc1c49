/*
 * Turns offers front screen events into RxJava streams of reducers, the state changes for the
 * screen. refresh emits a loading reducer first. Each intent after that either loads the front for
 * the synced provider or forces a provider configuration sync. The nested Function, Predicate and
 * Consumer types are operators that plug into those streams, and the ones built with the
 * interactor reach its injected managers. The location consumers store the user's permission
 * choice in shared preferences and report it to both trackers.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import androidx.core.content.edit
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.discounts.model.BringDiscountsDigest
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.ZipCodeCurrentAddressProvider
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.repository.OffersPreferences
import ch.evtevex.common.offers.ui.events.OffersEvent
import ch.evtevex.common.offersfront.manager.OffersFrontManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import javax.inject.Inject
import timber.log.Timber

/**
 * Holds the injected collaborators as public properties so that the nested operator classes, which
 * get this instance passed in, can use them.
 */
class BringOffersFrontInteractor @Inject constructor(
        val offersManager: OffersManager,
        val offersTrackingManager: BringOffersTrackingManager,
        val navigator: BringOffersfrontNavigator,
        val userBehaviourTracker: BringUserBehaviourTracking,
        val userSettings: BringUserSettings,
        val locationManager: BringLocationManager,
        val offersPreferences: OffersPreferences,
        val discountsManager: BringDiscountsManager,
        val listContentManager: BringListContentManager,
        val listItemDetailManager: BringListItemDetailManager,
        val offersFrontManager: OffersFrontManager,
        val zipCodeCurrentAddressProvider: ZipCodeCurrentAddressProvider
) {

    fun refresh(intent: Observable<Boolean>): Observable<out BringOffersFrontReducer> {
        // concatArray subscribes to intent only after the loading reducer is emitted, so the
        // loading state always comes before any result. The Boolean values of intent are ignored,
        // and because this uses flatMap, a second intent does not cancel a load that is still
        // running.
        return Observable.concatArray(
                Observable.just(OffersFrontLoadingReducer),
                intent
                        .flatMap {
                            // A blank or null provider after a successful sync counts as no
                            // provider, for example "" gives the offline reducer, not a load.
                            if (offersManager.syncStatus == SyncResult.Success) {
                                Timber.i("Load UI after provider sync is complete. Using providerId " + offersManager.provider)
                                offersManager.provider
                                        ?.takeIf { it.isNotBlank() }
                                        ?.let { providerId -> loadOffersFront(providerId) }
                                        ?: Observable.just(OffersFrontOfflineReducer())
                            } else {
                                // Provider configuration is not synced yet: sync it before loading the front
                                Timber.i("Forcing offers provider configuration sync")
                                // The two syncs run in order: the offers configuration sync is
                                // subscribed only after the provider configuration Single emits.
                                // Only the result of the second sync decides between the no-op and
                                // the offline reducer.
                                discountsManager.providerLocalStoreManager.syncProviderConfiguration().toObservable()
                                        .flatMap { offersManager.offersConfigurationManager.sync().toObservable() }
                                        .flatMap { providerSyncResult ->
                                            if (providerSyncResult == SyncResult.Success) {
                                                // The casts give both branches one type. Success
                                                // only reports that the configuration is synced;
                                                // the front itself is loaded by the presenter's
                                                // offers configuration sync stream.
                                                Observable.just(OffersFrontNoopReducer) as Observable<out BringOffersFrontReducer>
                                            } else {
                                                Observable.just(OffersFrontOfflineReducer()) as Observable<out BringOffersFrontReducer>
                                            }
                                        }
                            }
                        }
        )

    }


    /**
     * Loads the offers front of the given provider after the company favourites. The loaded front
     * reaches the view through the offers front cache the presenter observes, so the load itself
     * only emits no-op reducers. Without a provider the offline state is shown.
     */
    fun loadOffersFront(providerId: String?): Observable<out BringOffersFrontReducer> {
        if (providerId.isNullOrBlank()) {
            return Observable.just(OffersFrontOfflineReducer())
        }
        // flatMap subscribes to the front load only after the company favourites Single has
        // produced its value, so the front is always loaded after the favourites. Every value of
        // that load is then mapped by LoadOffersFrontNoop.
        return offersManager.getCompanyFavourites()
                .toObservable()
                .flatMap(LoadOffersFrontAfterList(this, providerId))
                .map(LoadOffersFrontNoop)
    }

    /**
     * Carries the selected industry over unchanged into the brochure update reducer.
     */
    object SelectIndustryFilterToReducer : Function<OffersEvent.SelectIndustryFilter, OffersFrontUpdateBrochureReducer> {
        override fun apply(filter: OffersEvent.SelectIndustryFilter): OffersFrontUpdateBrochureReducer {
            return OffersFrontUpdateBrochureReducer(filter.industry)
        }
    }

    /**
     * Passes the event's discount and its current status to the discounts manager, which decides
     * between adding and removing. Each result becomes a fixed log message.
     */
    class AssignDiscount(private val interactor: BringOffersFrontInteractor) : Function<AssignOrRemoveDiscountFromListEvent, Observable<String>> {
        override fun apply(addEvent: AssignOrRemoveDiscountFromListEvent): Observable<String> {
            return addEvent
                    .run {
                        interactor.discountsManager.addOrRemoveDiscounts(discount, currentStatus)
                                .map(AssignDiscountResult)
                    }
        }
    }

    /**
     * Ignores the Optional's content, so a present or empty result gives the same message.
     */
    object AssignDiscountResult : Function<Optional<*>, String> {
        override fun apply(ignore: Optional<*>): String {
            return "Discount assigned or removed"
        }
    }

    /**
     * Emits the detected or overridden city name for the zip code button. With a blank user
     * identifier it emits a null city right away and never shows the loading reducer.
     */
    class FetchDetectedCityName(private val interactor: BringOffersFrontInteractor) : Function<Unit, Observable<BringOffersFrontReducer>> {
        override fun apply(ignore: Unit): Observable<BringOffersFrontReducer> {
            if (interactor.userSettings.userIdentifier.isBlank()) {
                return Observable.just<BringOffersFrontReducer>(OffersFrontCityNameLoadedReducer(null))
            }

            // A non-blank "overwritten-city-name" preference wins over address resolution. For
            // example, "  " is blank and falls through to resolveCurrentAddress, and a null city
            // there becomes "", which CityNameLoaded turns into null. The preference read and the
            // lookup run on the io scheduler, errors become a null city, and the loading reducer
            // is emitted before either.
            return interactor.zipCodeCurrentAddressProvider.run {
                changeZipCodePreferences.preferences
                        .readStringPreference("overwritten-city-name", null)
                        ?.takeIf(String::isNotBlank)
                        ?.let { Single.just(it) }
                        ?: resolveCurrentAddress().map { address -> address.city.orEmpty() }
            }
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .map<BringOffersFrontReducer>(CityNameLoaded)
                    .onErrorReturn(CityNameError)
                    .startWithArray(OffersFrontCityNameLoadingReducer)
        }
    }

    /**
     * Maps blank names to null, so the reducer gets a single "no city" value whether the name was
     * "" or whitespace.
     */
    object CityNameLoaded : Function<String, OffersFrontCityNameLoadedReducer> {
        override fun apply(cityName: String): OffersFrontCityNameLoadedReducer {
            return OffersFrontCityNameLoadedReducer(cityName.takeIf(String::isNotBlank))
        }
    }

    /**
     * Logs the failure and returns a null city, so the stream ends with a normal value instead of
     * an error.
     */
    object CityNameError : Function<Throwable, OffersFrontCityNameLoadedReducer> {
        override fun apply(error: Throwable): OffersFrontCityNameLoadedReducer {
            Timber.w(error, "Failed to resolve city name for offers zip code button")
            return OffersFrontCityNameLoadedReducer(null)
        }
    }

    /**
     * Belongs before ExtractDigest in a stream, because Optional.get throws on an empty Optional.
     */
    object IsDigestPresent : Predicate<Optional<BringDiscountsDigest>> {
        override fun test(optional: Optional<BringDiscountsDigest>): Boolean {
            return optional.isPresent
        }
    }

    /**
     * Expects a present Optional, so it is only valid after IsDigestPresent has filtered.
     */
    object ExtractDigest : Function<Optional<BringDiscountsDigest>, BringDiscountsDigest> {
        override fun apply(optionalDigest: Optional<BringDiscountsDigest>): BringDiscountsDigest {
            return optionalDigest.get()
        }
    }

    /**
     * Replaces any error with a digest whose totalCount is 0, so the digest stream keeps going.
     */
    object EmptyDigest : Function<Throwable, BringDiscountsDigest> {
        override fun apply(ignore: Throwable): BringDiscountsDigest {
            return BringDiscountsDigest(totalCount = 0)
        }
    }

    /**
     * Records that the user denied location with never ask again. The flag is written through the
     * core-ktx edit, which applies asynchronously by default, and is then reported to both
     * trackers. The Boolean is ignored.
     */
    class LocationDeniedNeverAskAgain(private val interactor: BringOffersFrontInteractor) : Consumer<Boolean> {
        override fun accept(ignore: Boolean) {
            interactor.locationManager.locationPreferences.sharedPreferences.edit {
                putBoolean("user_denied_never_ask_again_location_permission", true)
            }
            interactor.offersTrackingManager.apply {
                userBehaviourTracker.trackLocationPermissionDeniedNeverAskAgain()
                firebaseAnalyticsTracker.trackGAEvent("Offers", "LocationDeniedNeverAskAgain", null)
            }
        }
    }

    /**
     * Reads the permission state from the location manager at mapping time instead of taking it
     * from the event.
     */
    class LocationDeniedMapper(private val interactor: BringOffersFrontInteractor) : Function<Boolean, OffersFrontLocationPermissionChangedReducer> {
        override fun apply(ignore: Boolean): OffersFrontLocationPermissionChangedReducer {
            return OffersFrontLocationPermissionChangedReducer(interactor.locationManager.getLocationPermissionState())
        }
    }

    /**
     * Stores the "maybe later" choice as a deferral flag and reports it to both trackers.
     */
    class LocationMaybeLaterConsumer(private val interactor: BringOffersFrontInteractor) : Consumer<Boolean> {
        override fun accept(ignore: Boolean) {
            interactor.locationManager.locationPreferences.sharedPreferences.edit {
                putBoolean("user_deferred_location_permission", true)
            }
            interactor.offersTrackingManager.apply {
                userBehaviourTracker.trackLocationPermissionMaybeLater()
                firebaseAnalyticsTracker.trackGAEvent("Offers", "LocationMaybeLater", null)
            }
        }
    }

    /**
     * Same as LocationDeniedMapper: it reads the current permission state, not the ignored
     * Boolean.
     */
    class LocationMaybeLaterMapper(private val interactor: BringOffersFrontInteractor) : Function<Boolean, OffersFrontLocationPermissionChangedReducer> {
        override fun apply(ignore: Boolean): OffersFrontLocationPermissionChangedReducer {
            return OffersFrontLocationPermissionChangedReducer(interactor.locationManager.getLocationPermissionState())
        }
    }

    class LocationGrantedConsumer(private val interactor: BringOffersFrontInteractor) : Consumer<Boolean> {
        override fun accept(ignore: Boolean) {
            interactor.locationManager.apply {
                // The flag is checked before it is written below, so tracking happens only on the
                // first grant. For example, flag false gives tracking and then true, and every
                // later grant skips tracking.
                if (locationPreferences.sharedPreferences.getBoolean("user_granted_location_permission", false).not()) {
                    interactor.offersTrackingManager.apply {
                        userBehaviourTracker.trackLocationPermissionGranted("Offers")
                        firebaseAnalyticsTracker.trackGAEvent("Offers", "LocationGranted", null)
                    }
                }

                locationPreferences.sharedPreferences.edit {
                    putBoolean("user_granted_location_permission", true)
                }

                // Runs on every grant, even when the flag was already set.
                locationProvider.startLocationTracking()
            }
        }
    }
}
