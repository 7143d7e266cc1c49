/*
 * Fills the three dependency fields of a checkout info fragment from providers held since
 * construction. injectMembers asks each provider for a value once per call and hands it to the
 * matching static setter, which writes it straight into the fragment's field. The static setters
 * can also be called alone to set a single field.
 */
package ch.evtevex.bring.connect.ui.checkoutinfo;

import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectCheckoutInfoFragment_MembersInjector
  implements MembersInjector<BringConnectCheckoutInfoFragment>
{
  private final Provider<BringConnectTracking> connectTrackingProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<BringConnectNavigator> connectNavigatorProvider;
  
  public BringConnectCheckoutInfoFragment_MembersInjector(Provider<BringConnectTracking> connectTrackingProvider, Provider<Picasso> picassoProvider, Provider<BringConnectNavigator> connectNavigatorProvider)
  {
    this.connectTrackingProvider = connectTrackingProvider;
    this.picassoProvider = picassoProvider;
    this.connectNavigatorProvider = connectNavigatorProvider;
  }
  
  /**
   * Provider order is tracking, Picasso, navigator; a provider that throws leaves the fields after
   * it unset, while earlier fields keep their new values.
   */
  @Override
  public void injectMembers(BringConnectCheckoutInfoFragment instance)
  {
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectConnectNavigator(instance, connectNavigatorProvider.get());
  }
  
  public static void injectConnectTracking(BringConnectCheckoutInfoFragment instance, BringConnectTracking connectTracking)
  {
    instance.connectTracking = connectTracking;
  }
  
  public static void injectPicasso(BringConnectCheckoutInfoFragment instance, Picasso picasso)
  {
    instance.picasso = picasso;
  }
  
  public static void injectConnectNavigator(BringConnectCheckoutInfoFragment instance, BringConnectNavigator connectNavigator)
  {
    instance.connectNavigator = connectNavigator;
  }
}
