/*
 * Creates BringItemTracker instances for Dagger from three stored providers. Nothing is resolved
 * while the factory is being built, and each get() call constructs a fresh tracker.
 */
package ch.evtevex.bring.homeview.common.tracking;

import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager;
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager;
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager_Factory;
import ch.evtevex.bring.discounts.BringDiscountsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringItemTracker_Factory implements Factory {
  public final Provider<BringSponsoredProductTrackingManager> sponsoredProductTrackingManagerProvider;

  public final Provider<BringListItemDetailManager> listItemDetailManagerProvider;

  public final Provider<BringDiscountsManager> discountsManagerProvider;

  /**
   * The item detail argument is the concrete BringListItemDetailManager_Factory, held through the
   * Provider-typed field like the other two.
   */
  public BringItemTracker_Factory(
      Provider<BringSponsoredProductTrackingManager> sponsoredProductTrackingManagerProvider,
      BringListItemDetailManager_Factory listItemDetailManagerProvider,
      Provider<BringDiscountsManager> discountsManagerProvider) {
    this.sponsoredProductTrackingManagerProvider = sponsoredProductTrackingManagerProvider;
    this.listItemDetailManagerProvider = listItemDetailManagerProvider;
    this.discountsManagerProvider = discountsManagerProvider;
  }

  @Override
  public final Object get() {
    // Dependencies are fetched at call time in constructor order: sponsored product tracking, item
    // detail manager, discounts.
    return new BringItemTracker(sponsoredProductTrackingManagerProvider.get(), listItemDetailManagerProvider.get(), discountsManagerProvider.get());
  }
}
