/*
 * Builds a new BringBundleActivatorInteractor on every get call. It pulls one instance from each
 * of four providers stored at construction and passes them to the constructor. Whether those
 * dependencies are shared between interactors depends on what the providers return, not on this
 * class.
 */
package ch.evtevex.bring.bundles.activator;

import ch.evtevex.bring.bundles.common.BringBundleManager;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.common.tracking.manger.TrackingManager;

import javax.inject.Provider;

public final class BringBundleActivatorInteractor_Factory implements Provider<BringBundleActivatorInteractor> {
  public final Provider<BringBundleManager> bundleManagerProvider;

  public final Provider<BringLocalUserSettingsStore> bringLocalUserSettingsStoreProvider;

  public final Provider<TrackingManager> trackingManagerProvider;

  public final Provider<BringBundleActivatorNavigator> navigatorProvider;

  /**
   * The navigator argument has a specific module factory type, but it is stored in a
   * Provider-typed field, so get relies only on its Provider behaviour.
   */
  public BringBundleActivatorInteractor_Factory(Provider<BringBundleManager> bundleManagerProvider,
      Provider<BringLocalUserSettingsStore> bringLocalUserSettingsStoreProvider,
      Provider<TrackingManager> trackingManagerProvider,
      BringBundleActivatorActivity_BringBundleActivatorProvidesModule_ProvidesBundleActivatorNavigatorFactory navigatorProvider) {
    this.bundleManagerProvider = bundleManagerProvider;
    this.bringLocalUserSettingsStoreProvider = bringLocalUserSettingsStoreProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public BringBundleActivatorInteractor get() {
    // The arguments are positional and must follow the interactor constructor: bundle manager,
    // user settings store, tracking manager, then navigator.
    return new BringBundleActivatorInteractor(bundleManagerProvider.get(), bringLocalUserSettingsStoreProvider.get(), trackingManagerProvider.get(), navigatorProvider.get());
  }
}
