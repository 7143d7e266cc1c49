/*
 * Supplies a BringConnectRegistrationPresenter. It resolves a connect manager, connect tracking,
 * user settings and an experiment manager and passes them, in that order, to the bindings module's
 * providesPresenter. The static form takes the four objects directly and, like get(), refuses a
 * null result from the module.
 */
package ch.evtevex.bring.connect.ui.registration;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectRegistrationFragment_BringConnectRegistrationBindingsModule_ProvidesPresenterFactory implements Factory<BringConnectRegistrationPresenter> {
  private final Provider<BringConnectManager> bringConnectManagerProvider;

  private final Provider<BringConnectTracking> bringConnectTrackingProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringExperimentManager> experimentManagerProvider;

  /**
   * Only the four providers are stored; nothing is resolved until get() runs, so creating the
   * factory builds no dependency.
   */
  public BringConnectRegistrationFragment_BringConnectRegistrationBindingsModule_ProvidesPresenterFactory(
      Provider<BringConnectManager> bringConnectManagerProvider,
      Provider<BringConnectTracking> bringConnectTrackingProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringExperimentManager> experimentManagerProvider) {
    this.bringConnectManagerProvider = bringConnectManagerProvider;
    this.bringConnectTrackingProvider = bringConnectTrackingProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.experimentManagerProvider = experimentManagerProvider;
  }

  @Override
  public BringConnectRegistrationPresenter get() {
    // All four providers are queried on every call. Repeated get() calls may therefore yield
    // different presenters unless the module method or the providers are scoped.
    return providesPresenter(
        bringConnectManagerProvider.get(),
        bringConnectTrackingProvider.get(),
        userSettingsProvider.get(),
        experimentManagerProvider.get());
  }

  public static BringConnectRegistrationPresenter providesPresenter(
      BringConnectManager manager,
      BringConnectTracking tracking,
      BringUserSettings settings,
      BringExperimentManager experimentManager) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        BringConnectRegistrationFragment.BringConnectRegistrationBindingsModule.providesPresenter(
            manager, tracking, settings, experimentManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
