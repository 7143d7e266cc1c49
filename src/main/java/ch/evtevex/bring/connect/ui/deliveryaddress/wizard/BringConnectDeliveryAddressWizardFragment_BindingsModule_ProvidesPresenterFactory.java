/*
 * Hands the connect manager, tracking, a navigator and the local user settings store, in that
 * order, to the wizard BindingsModule and returns the presenter it builds. Unlike the delivery
 * address presenter factory, this presenter takes a navigator as an input. A null result throws a
 * NullPointerException with the shown message.
 */
package ch.evtevex.bring.connect.ui.deliveryaddress.wizard;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringConnectDeliveryAddressWizardFragment_BindingsModule_ProvidesPresenterFactory
  implements Factory<BringConnectDeliveryAddressWizardPresenter>
{
  public static BringConnectDeliveryAddressWizardPresenter providesPresenter(BringConnectManager bringConnectManager, BringConnectTracking connectTracking, BringConnectNavigator connectNavigator, BringLocalUserSettingsStore userSettingsStore)
  {
    return (BringConnectDeliveryAddressWizardPresenter)Preconditions.checkNotNull(BringConnectDeliveryAddressWizardFragment.BindingsModule.providesPresenter(bringConnectManager, connectTracking, connectNavigator, userSettingsStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
