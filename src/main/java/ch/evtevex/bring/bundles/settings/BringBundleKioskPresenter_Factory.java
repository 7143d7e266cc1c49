/*
 * Hands out a new BringBundleKioskPresenter on each get call, built from a bundle manager and a
 * feature manager fetched from the stored providers at that moment.
 */
package ch.evtevex.bring.bundles.settings;

import ch.evtevex.bring.bundles.common.BringBundleManager;
import ch.evtevex.bring.featuretoggles.BringFeatureManager;

import javax.inject.Provider;

public final class BringBundleKioskPresenter_Factory implements Provider<BringBundleKioskPresenter> {
  public final Provider<BringBundleManager> bundleManagerProvider;

  public final Provider<BringFeatureManager> featureManagerProvider;

  public BringBundleKioskPresenter_Factory(Provider<BringBundleManager> bundleManagerProvider,
      Provider<BringFeatureManager> featureManagerProvider) {
    this.bundleManagerProvider = bundleManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public BringBundleKioskPresenter get() {
    // The bundle manager comes first and the feature manager second, matching the order of the
    // presenter constructor's parameters.
    return new BringBundleKioskPresenter(bundleManagerProvider.get(), featureManagerProvider.get());
  }
}
