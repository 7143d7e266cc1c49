/*
 * Supplies BringItemClickHandler instances through Dagger's Factory interface. The constructor
 * stores eight dependency sources once; each get() call then pulls one value from every source, in
 * the handler constructor's parameter order, and builds a fresh handler, so two calls yield two
 * handlers that share dependencies only if the sources themselves return shared objects.
 */
package ch.evtevex.bring.homeview.common;

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager;
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager;
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager_Factory;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.homeview.common.tracking.BringItemTracker;
import ch.evtevex.bring.homeview.common.tracking.BringItemTracker_Factory;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.prediction.itempredictor.BringItemPredictionManager;
import ch.evtevex.bring.prediction.specification.BringSpecificationManager;
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringItemClickHandler_Factory implements Factory {
  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<BringSponsoredProductManager> sponsoredProductManagerProvider;

  public final Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider;

  /**
   * Declared as a Provider but filled from a BringItemTracker_Factory argument, so that factory
   * type must be assignable to Provider for this to compile.
   */
  public final Provider<BringItemTracker> itemTrackerProvider;

  public final Provider<BringListContentManager> listContentManagerProvider;

  public final Provider<BringItemPredictionManager> itemPredictionManagerProvider;

  public final Provider<BringSpecificationManager> specificationsManagerProvider;

  /**
   * Kept with its concrete factory type, unlike the other sources, which is why get() casts its
   * result to BringOffersTrackingManager.
   */
  public final BringOffersTrackingManager_Factory offersTrackingManagerProvider;

  /**
   * Each argument is stored as-is and never invoked here; nothing is resolved until get() runs.
   */
  public BringItemClickHandler_Factory(Provider<BringUserSettings> userSettingsProvider,
      Provider<BringSponsoredProductManager> sponsoredProductManagerProvider,
      Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider,
      BringItemTracker_Factory itemTrackerProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringItemPredictionManager> itemPredictionManagerProvider,
      Provider<BringSpecificationManager> specificationsManagerProvider,
      BringOffersTrackingManager_Factory offersTrackingManagerProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.sponsoredProductManagerProvider = sponsoredProductManagerProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
    this.itemTrackerProvider = itemTrackerProvider;
    this.listContentManagerProvider = listContentManagerProvider;
    this.itemPredictionManagerProvider = itemPredictionManagerProvider;
    this.specificationsManagerProvider = specificationsManagerProvider;
    this.offersTrackingManagerProvider = offersTrackingManagerProvider;
  }

  @Override
  public final Object get() {
    // Argument order mirrors the field order; any change to the handler's constructor signature
    // has to be matched here and in this factory's constructor.
    return new BringItemClickHandler(userSettingsProvider.get(), sponsoredProductManagerProvider.get(), userBehaviourTrackerProvider.get(), itemTrackerProvider.get(), listContentManagerProvider.get(), itemPredictionManagerProvider.get(), specificationsManagerProvider.get(), (BringOffersTrackingManager) offersTrackingManagerProvider.get());
  }
}
