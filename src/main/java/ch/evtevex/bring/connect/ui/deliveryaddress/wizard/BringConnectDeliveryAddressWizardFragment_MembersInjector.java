/*
 * Supplies a delivery address wizard fragment with five values: its presenter, tracking, the
 * connect partner, user settings and a navigator. The constructor keeps the providers. Each
 * injectMembers call asks every provider once, in that order, and writes the value into the
 * matching fragment field through a static setter. The setters do no checks, so a null value from
 * a provider is stored in the fragment.
 */
package ch.evtevex.bring.connect.ui.deliveryaddress.wizard;

import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringConnectDeliveryAddressWizardFragment_MembersInjector
  implements MembersInjector<BringConnectDeliveryAddressWizardFragment>
{
  private final Provider<BringConnectDeliveryAddressWizardPresenter> bringConnectDeliveryAddressWizardPresenterProvider;

  private final Provider<BringConnectTracking> connectTrackingProvider;

  /**
   * Gives the partner that is written into the fragment's connectPartner field on each
   * injectMembers call.
   */
  private final Provider<BringConnectPartner> connectPartnerProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  /**
   * Gives the value for the navigator field; here the field is named navigator, not
   * connectNavigator as in the other injectors, and injectNavigator writes it.
   */
  private final Provider<BringConnectNavigator> navigatorProvider;

  public BringConnectDeliveryAddressWizardFragment_MembersInjector(Provider<BringConnectDeliveryAddressWizardPresenter> bringConnectDeliveryAddressWizardPresenterProvider, Provider<BringConnectTracking> connectTrackingProvider, Provider<BringConnectPartner> connectPartnerProvider, Provider<BringUserSettings> userSettingsProvider, Provider<BringConnectNavigator> navigatorProvider)
  {
    this.bringConnectDeliveryAddressWizardPresenterProvider = bringConnectDeliveryAddressWizardPresenterProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.connectPartnerProvider = connectPartnerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Runs the five setters in field order; if one provider throws, that field and the ones after it
   * keep their earlier values.
   */
  @Override
  public void injectMembers(BringConnectDeliveryAddressWizardFragment instance)
  {
    injectBringConnectDeliveryAddressWizardPresenter(instance, bringConnectDeliveryAddressWizardPresenterProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectConnectPartner(instance, connectPartnerProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; it assigns the presenter field
   * and returns.
   */
  public static void injectBringConnectDeliveryAddressWizardPresenter(BringConnectDeliveryAddressWizardFragment instance, BringConnectDeliveryAddressWizardPresenter bringConnectDeliveryAddressWizardPresenter)
  {
    instance.bringConnectDeliveryAddressWizardPresenter = bringConnectDeliveryAddressWizardPresenter;
  }
  
  public static void injectConnectTracking(BringConnectDeliveryAddressWizardFragment instance, BringConnectTracking connectTracking)
  {
    instance.connectTracking = connectTracking;
  }
  
  public static void injectConnectPartner(BringConnectDeliveryAddressWizardFragment instance, BringConnectPartner connectPartner)
  {
    instance.connectPartner = connectPartner;
  }
  
  public static void injectUserSettings(BringConnectDeliveryAddressWizardFragment instance, BringUserSettings userSettings)
  {
    instance.userSettings = userSettings;
  }
  
  public static void injectNavigator(BringConnectDeliveryAddressWizardFragment instance, BringConnectNavigator navigator)
  {
    instance.navigator = navigator;
  }
}
