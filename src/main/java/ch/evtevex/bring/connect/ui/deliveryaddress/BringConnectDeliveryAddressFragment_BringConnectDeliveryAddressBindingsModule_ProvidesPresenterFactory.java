/*
 * Gives a delivery address presenter built by the bindings module from the connect manager,
 * tracking, user settings and local settings store, passed in that order.
 * Preconditions.checkNotNull turns a null result into a NullPointerException with the message
 * shown, so a caller never receives null.
 */
package ch.evtevex.bring.connect.ui.deliveryaddress;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringConnectDeliveryAddressFragment_BringConnectDeliveryAddressBindingsModule_ProvidesPresenterFactory
  implements Factory<BringConnectDeliveryAddressPresenter>
{
  public static BringConnectDeliveryAddressPresenter providesPresenter(BringConnectManager bringConnectManager, BringConnectTracking connectTracking, BringUserSettings userSettings, BringLocalUserSettingsStore userSettingsStore)
  {
    return (BringConnectDeliveryAddressPresenter)Preconditions.checkNotNull(BringConnectDeliveryAddressFragment.BringConnectDeliveryAddressBindingsModule.providesPresenter(bringConnectManager, connectTracking, userSettings, userSettingsStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
