/*
 * Builds the browse screen's interactor for Dagger. The instance holds four providers, and each
 * get() pulls one value from each, in a fixed order, and hands them to the static
 * providesInteractor. That method delegates to the module method in BringConnectBrowseFragment and
 * rejects a null result. It can also be called directly with ready values, which skips the
 * providers.
 */
package ch.evtevex.bring.connect.ui.browse;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BringConnectBrowseFragment_BringConnectBrowseModule_ProvidesInteractorFactory implements Factory<BringConnectBrowseInteractor> {
     private final Provider<BringConnectManager> connectManagerProvider;
     private final Provider<BringConnectTracking> connectTrackingProvider;
     private final Provider<BringConnectNavigator> navigatorProvider;
     private final Provider<BringUserSettings> userSettingsProvider;

     public BringConnectBrowseFragment_BringConnectBrowseModule_ProvidesInteractorFactory(Provider<BringConnectManager> connectManagerProvider,
            Provider<BringConnectTracking> connectTrackingProvider,
            Provider<BringConnectNavigator> navigatorProvider,
            Provider<BringUserSettings> userSettingsProvider) {
              this.connectManagerProvider = connectManagerProvider;
              this.connectTrackingProvider = connectTrackingProvider;
              this.navigatorProvider = navigatorProvider;
              this.userSettingsProvider = userSettingsProvider;
            }

     @Override
     public BringConnectBrowseInteractor get() {
              // Each call asks every provider again, starting with the manager, so whether the
              // interactor shares instances with other users depends on how those providers are
              // scoped.
              return providesInteractor(connectManagerProvider.get(), connectTrackingProvider.get(),
                  navigatorProvider.get(), userSettingsProvider.get());
            }

     public static BringConnectBrowseInteractor providesInteractor(BringConnectManager connectManager,
            BringConnectTracking connectTracking,
            BringConnectNavigator navigator,
            BringUserSettings userSettings
  ) {
              // A null from the module method is not passed on: it raises a NullPointerException
              // that carries this message.
              return Preconditions.checkNotNull(
                  BringConnectBrowseFragment.BringConnectBrowseModule.providesInteractor( connectManager, connectTracking, navigator, userSettings),
                  "Cannot return null from a non-@Nullable @Provides method");
            }

}
