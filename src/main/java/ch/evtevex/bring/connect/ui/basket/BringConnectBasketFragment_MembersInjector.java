package ch.evtevex.bring.connect.ui.basket;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

/**
 * These are direct field writes, so presenter, connectTracking, connectNavigator, connectManager
 * and picasso must stay non-private. Values are stored as given without a null check, and each
 * method is independent of the others.
 */
public final class BringConnectBasketFragment_MembersInjector implements MembersInjector<BringConnectBasketFragment> {
  public static void injectPresenter(BringConnectBasketFragment instance,
      BringConnectBasketPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectConnectTracking(BringConnectBasketFragment instance,
      BringConnectTracking connectTracking) {
    instance.connectTracking = connectTracking;
  }

  public static void injectConnectNavigator(BringConnectBasketFragment instance,
      BringConnectNavigator connectNavigator) {
    instance.connectNavigator = connectNavigator;
  }

  public static void injectConnectManager(BringConnectBasketFragment instance,
      BringConnectManager connectManager) {
    instance.connectManager = connectManager;
  }

  public static void injectPicasso(BringConnectBasketFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
