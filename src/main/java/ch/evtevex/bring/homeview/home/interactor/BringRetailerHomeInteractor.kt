/*
 * Builds the reactive inputs for the retailer section of the home view, turning list-content,
 * visibility and sync events into reducers that either hide the section or fill it with a discount
 * digest. Each trigger first gets a list content, either from the initial-load event or from a
 * snapshot of the list content manager, and hands it to loadRetailerSection. That method checks
 * the feature toggle, then the provider configuration and the digest for the list's purchase
 * items. getSideEffects handles navigation requests from the section, and
 * reloadDiscountProviderConfig re-syncs the provider configuration; both emit plain strings that
 * only mark that the work ran.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringListContentEvent
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import ch.evtevex.bring.featuretoggles.model.BringRetailerOnMainToggle
import ch.evtevex.bring.homeview.BringHomeViewNavigator
import ch.evtevex.bring.homeview.home.event.BringRetailerOnMainEvent
import ch.evtevex.bring.homeview.home.reducer.BringHideRetailerReducer
import ch.evtevex.bring.homeview.home.reducer.BringRetailerUpdatedReducer
import ch.evtevex.bring.location.BringLocationProvider
import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import javax.inject.Inject

class BringRetailerHomeInteractor @Inject constructor(
    val discountsManager: BringDiscountsManager,
    val listContentManager: BringListContentManager,
    private val homeViewNavigator: BringHomeViewNavigator,
    private val retailerOnMainToggle: BringRetailerOnMainToggle,
    private val locationProvider: BringLocationProvider
) {

    fun getIntents(
        listContentEvents: Observable<BringListContentEvent>,
        visibilityEvents: Observable<Unit>,
        syncResults: Observable<SyncResult>
    ): Observable<Any> {
        val retailerSectionStream = createListContentStream(listContentEvents)
            .flatMapSingle { loadRetailerSection(it) }
        // Visibility events carry no content, so the current list content is fetched as a snapshot
        // before the section is rebuilt.
        val visibilityChanges = visibilityEvents
            .flatMapSingle { listContentManager.getListContentSnapshotAsync() }
            .flatMapSingle { loadRetailerSection(it) }
        // reload the retailer section after each successful sync
        val providerChanges = syncResults
            .filter { it is SyncResult.Success }
            .flatMapSingle { listContentManager.getListContentSnapshotAsync() }
            .flatMapSingle { loadRetailerSection(it) }
        // The three streams are merged, so reducers arrive in whatever order their loads finish,
        // and a slower load may land after a newer one.
        return Observable.merge(retailerSectionStream, visibilityChanges, providerChanges)
    }

    fun getSideEffects(retailerOnMainEvents: Observable<BringRetailerOnMainEvent>): Observable<String> {
        // flatMap lets several navigation events be handled at the same time, and each one emits
        // its marker string once its navigation has been triggered.
        return retailerOnMainEvents.flatMap { retailerOnMainEvent: BringRetailerOnMainEvent ->
            when (retailerOnMainEvent) {
                is BringRetailerOnMainEvent.OpenProviderDetail -> {
                    // The filter turns the Single into a Maybe, so an unknown provider id opens
                    // nothing and the stream completes without emitting.
                    discountsManager.getDiscountProviderConfiguration(retailerOnMainEvent.providerId)
                        .filter { it.isPresent }
                        .doOnSuccess { providerOptional: Optional<BringDiscountProvider> ->
                            homeViewNavigator.openProviderLandingPage(
                                providerOptional.get()
                            )
                        }
                        .toObservable()
                        .map { "RetailerNavigation" }
                }

                is BringRetailerOnMainEvent.OpenOffersPage -> {
                    val intent = BringHomeViewNavigator.getIntentForDeeplinkPath(URI_BRING_OFFERS)
                    // When the navigator has no fragment, no activity is started, but the marker
                    // string is still emitted.
                    homeViewNavigator.fragment?.startActivity(intent)
                    Observable.just("RetailerNavigation")
                }
            }
        }
    }

    fun reloadDiscountProviderConfig(reloadEvents: Observable<Boolean>): Observable<String> {
        // The Boolean in each reload event is ignored, and every event starts a separate sync of
        // the provider configuration.
        return reloadEvents
            .flatMapSingle { discountsManager.providerLocalStoreManager.syncProviderConfiguration() }
            .map { "Reload of discounts provider config called" }
    }

    private fun createListContentStream(
        listContentEvents: Observable<BringListContentEvent>
    ): Observable<BringListContent> {
        // Only the initial-load event passes, so later list-content changes do not rebuild the
        // section here; visibility and sync events cover those updates.
        return listContentEvents
            .filter { it is BringListContentEvent.BringListContentInitiallyLoaded }
            .map { it.listContent }
    }

    private fun loadRetailerSection(bringListContent: BringListContent): Single<Any> {
        // With the toggle off, the section is hidden without reading the provider configuration or
        // loading a digest.
        if (!retailerOnMainToggle.enableRetailerSection) {
            return Single.just(BringHideRetailerReducer)
        }
        return this.discountsManager.providerLocalStoreManager.discountProviderConfiguration
            .flatMap { providerConfiguration: BringDiscountProviderConfiguration ->
                this.discountsManager.loadDiscountDigestForPurchaseItems(bringListContent.purchase)
                    .map { discountsDigestOptional ->
                        val discountsDigest = discountsDigestOptional.orElse(null)
                        // The section is hidden when there are no providers, when no digest was
                        // returned, or when its mapping digest is null or empty. Otherwise, an
                        // update reducer is built from the digest, the configuration and the
                        // location provider.
                        if (providerConfiguration.hasNoProviders ||
                            discountsDigest == null ||
                            discountsDigest.mappingDigest == null ||
                            discountsDigest.mappingDigest.isEmpty()
                        ) {
                            BringHideRetailerReducer
                        } else {
                            BringRetailerUpdatedReducer(
                                discountsDigest,
                                providerConfiguration,
                                locationProvider
                            )
                        }
                    }
            }
    }

    companion object {
        /**
         * This is the deeplink path resolved into an intent when the offers page is opened.
         */
        private const val URI_BRING_OFFERS = "/view/offers"
    }
}
