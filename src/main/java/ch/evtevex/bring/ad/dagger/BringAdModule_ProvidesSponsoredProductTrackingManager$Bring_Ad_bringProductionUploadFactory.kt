/*
 * Builds the sponsored product tracking manager from the JSON store, the tracking dispatcher, the
 * feature toggle tracking manager and the unmapped-user-items feature toggle, all resolved on each
 * get(). Each call also creates a new single-thread executor wrapped as an RxJava scheduler, so
 * managers built by separate calls do not share a thread.
 */
package ch.evtevex.bring.ad.dagger

import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.featuretoggles.BringFeatureToggleModule_ProvidesUnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggleFactory
import ch.evtevex.bring.featuretoggles.model.UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle
import ch.evtevex.common.featuretoggles.tracking.FeatureToggleTrackingManager
import ch.evtevex.common.sponsoredproducts.store.SponsoredProductJsonStore
import ch.evtevex.common.tracking.TrackingDispatcher

import dagger.internal.Factory
import dagger.internal.Provider

import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.Executors

/**
 * Two dependencies come through Provider interfaces, while the toggle comes through its concrete
 * factory type.
 */
public class `BringAdModule_ProvidesSponsoredProductTrackingManager$Bring_Ad_bringProductionUploadFactory`(
  @JvmField public val sponsoredProductJsonStoreProvider: Provider<SponsoredProductJsonStore>,
  @JvmField public val trackingDispatcherProvider: Provider<TrackingDispatcher>,
  @JvmField public val featureToggleTrackingManagerProvider: Provider<FeatureToggleTrackingManager>,
  @JvmField public val unmappedUserItemFeatureToogleProvider:
      BringFeatureToggleModule_ProvidesUnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggleFactory,
) : Factory<BringSponsoredProductTrackingManager> {
  /**
   * Every call constructs a new manager and a new scheduler; nothing is cached in this factory.
   */
  override fun get(): BringSponsoredProductTrackingManager {
    val sponsoredProductJsonStore: SponsoredProductJsonStore = sponsoredProductJsonStoreProvider.get()
    val trackingDispatcher: TrackingDispatcher = trackingDispatcherProvider.get()
    val featureToggleTrackingManager: FeatureToggleTrackingManager =
        featureToggleTrackingManagerProvider.get()
    val unmappedUserItemFeatureToogle: UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle =
        unmappedUserItemFeatureToogleProvider.get()
    // Tracking runs on its own single-threaded scheduler
    val scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    // The argument order differs from the field order: scheduler first, then dispatcher, store,
    // toggle and toggle tracking manager. Work scheduled on the single thread runs one task at a
    // time, in submission order.
    return BringSponsoredProductTrackingManager(scheduler, trackingDispatcher,
        sponsoredProductJsonStore, unmappedUserItemFeatureToogle, featureToggleTrackingManager)
  }
}
