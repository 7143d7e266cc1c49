package ch.evtevex.bring.connect.ui.checkoutinfo;

import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

/**
 * Static setters that fill the fragment's injected fields. They write each field directly, so
 * those fields must not be private.
 */
public final class BringConnectCheckoutInfoFragment_MembersInjector
  implements MembersInjector<BringConnectCheckoutInfoFragment>
{
  /**
   * Only assigns the field. Until this runs, connectTracking on the fragment stays null.
   */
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
