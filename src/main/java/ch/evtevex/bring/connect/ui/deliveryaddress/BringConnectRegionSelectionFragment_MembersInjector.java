/*
 * Supplies a region selection fragment with user settings, the connect manager, the local user
 * settings store and tracking. The constructor only keeps the four providers. injectMembers calls
 * each provider once per call and routes the value through a static setter that assigns the
 * same-named fragment field directly, which requires those fields to be visible from this package
 * rather than private.
 */
package ch.evtevex.bring.connect.ui.deliveryaddress;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringConnectRegionSelectionFragment_MembersInjector
  implements MembersInjector<BringConnectRegionSelectionFragment>
{
  private final Provider<BringUserSettings> userSettingsProvider;
  private final Provider<BringConnectManager> connectManagerProvider;
  private final Provider<BringLocalUserSettingsStore> userSettingsStoreProvider;
  private final Provider<BringConnectTracking> connectTrackingProvider;
  
  public BringConnectRegionSelectionFragment_MembersInjector(Provider<BringUserSettings> userSettingsProvider, Provider<BringConnectManager> connectManagerProvider, Provider<BringLocalUserSettingsStore> userSettingsStoreProvider, Provider<BringConnectTracking> connectTrackingProvider)
  {
    this.userSettingsProvider = userSettingsProvider;
    this.connectManagerProvider = connectManagerProvider;
    this.userSettingsStoreProvider = userSettingsStoreProvider;
    this.connectTrackingProvider = connectTrackingProvider;
  }
  
  /**
   * Order is user settings, manager, store, tracking; an exception from one provider stops the
   * sequence and leaves the later fields untouched.
   */
  @Override
  public void injectMembers(BringConnectRegionSelectionFragment instance)
  {
    injectUserSettings(instance, userSettingsProvider.get());
    injectConnectManager(instance, connectManagerProvider.get());
    injectUserSettingsStore(instance, userSettingsStoreProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
  }
  
  /**
   * Can be called on its own to set just the settings field; a null argument is stored as given,
   * since nothing checks it.
   */
  public static void injectUserSettings(BringConnectRegionSelectionFragment instance, BringUserSettings userSettings)
  {
    instance.userSettings = userSettings;
  }
  
  public static void injectConnectManager(BringConnectRegionSelectionFragment instance, BringConnectManager connectManager)
  {
    instance.connectManager = connectManager;
  }
  
  public static void injectUserSettingsStore(BringConnectRegionSelectionFragment instance, BringLocalUserSettingsStore userSettingsStore)
  {
    instance.userSettingsStore = userSettingsStore;
  }
  
  public static void injectConnectTracking(BringConnectRegionSelectionFragment instance, BringConnectTracking connectTracking)
  {
    instance.connectTracking = connectTracking;
  }
}
