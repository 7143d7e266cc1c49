/*
 * Builds delivery options interactors from five providers: connect manager, tracking, navigator,
 * user settings and a progress dialog handler. create and the constructor only store the
 * providers. Each get() then asks every provider for a value and passes the five values, in that
 * order, to the interactor constructor, so every get() returns a new interactor.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions;

import ch.evtevex.bring.base.activities.base.BringCanShowProgressDialog;
import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringConnectDeliveryOptionsInteractor_Factory
  implements Factory<BringConnectDeliveryOptionsInteractor>
{
  private final Provider<BringConnectManager> connectManagerProvider;
  private final Provider<BringConnectTracking> connectTrackingProvider;
  private final Provider<BringConnectNavigator> connectNavigatorProvider;
  private final Provider<BringUserSettings> userSettingsProvider;
  /**
   * Its value is passed to the interactor as the last constructor argument.
   */
  private final Provider<BringCanShowProgressDialog> progressDialogHandlerProvider;
  
  public BringConnectDeliveryOptionsInteractor_Factory(Provider<BringConnectManager> connectManagerProvider, Provider<BringConnectTracking> connectTrackingProvider, Provider<BringConnectNavigator> connectNavigatorProvider, Provider<BringUserSettings> userSettingsProvider, Provider<BringCanShowProgressDialog> progressDialogHandlerProvider)
  {
    this.connectManagerProvider = connectManagerProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.connectNavigatorProvider = connectNavigatorProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.progressDialogHandlerProvider = progressDialogHandlerProvider;
  }
  
  /**
   * No caching happens here, so two calls give two interactors; whether they share the same
   * manager, navigator and other values depends on what each provider returns.
   */
  public BringConnectDeliveryOptionsInteractor get()
  {
    return new BringConnectDeliveryOptionsInteractor(this.connectManagerProvider.get(), this.connectTrackingProvider.get(), this.connectNavigatorProvider.get(), this.userSettingsProvider.get(), this.progressDialogHandlerProvider.get());
  }
  
  /**
   * Static counterpart of the constructor, taking the same five providers in the same order; it
   * stores them and calls none of them.
   */
  public static BringConnectDeliveryOptionsInteractor_Factory create(Provider<BringConnectManager> connectManagerProvider, Provider<BringConnectTracking> connectTrackingProvider, Provider<BringConnectNavigator> connectNavigatorProvider, Provider<BringUserSettings> userSettingsProvider, Provider<BringCanShowProgressDialog> progressDialogHandlerProvider)
  {
    return new BringConnectDeliveryOptionsInteractor_Factory(connectManagerProvider, connectTrackingProvider, connectNavigatorProvider, userSettingsProvider, progressDialogHandlerProvider);
  }
}
