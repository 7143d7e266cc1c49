/*
 * Fills five injected fields of a BringConnectBasketFragment: presenter, tracking, navigator,
 * connect manager and Picasso. injectMembers takes one value from each provider and passes it to a
 * public static setter, which writes the field directly, so those fields cannot be private. Every
 * injectMembers call asks all five providers again.
 */
package ch.evtevex.bring.connect.ui.basket;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringConnectBasketFragment_MembersInjector implements MembersInjector<BringConnectBasketFragment> {
  private final Provider<BringConnectBasketPresenter> presenterProvider;

  private final Provider<BringConnectTracking> connectTrackingProvider;

  private final Provider<BringConnectNavigator> connectNavigatorProvider;

  private final Provider<BringConnectManager> connectManagerProvider;

  private final Provider<Picasso> picassoProvider;

  public BringConnectBasketFragment_MembersInjector(
      Provider<BringConnectBasketPresenter> presenterProvider,
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringConnectNavigator> connectNavigatorProvider,
      Provider<BringConnectManager> connectManagerProvider,
      Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.connectNavigatorProvider = connectNavigatorProvider;
    this.connectManagerProvider = connectManagerProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(BringConnectBasketFragment instance) {
    // Fields are filled in a fixed order. If a provider throws, the fields already set keep their
    // values and the later ones stay as they were.
    injectPresenter(instance, presenterProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectConnectNavigator(instance, connectNavigatorProvider.get());
    injectConnectManager(instance, connectManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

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
    // The field written here is connectNavigator, so renaming it in the fragment requires this
    // assignment to change too.
    instance.connectNavigator = connectNavigator;
  }

  public static void injectConnectManager(BringConnectBasketFragment instance,
      BringConnectManager connectManager) {
    instance.connectManager = connectManager;
  }

  public static void injectPicasso(BringConnectBasketFragment instance, Picasso picasso) {
    // Stores the Picasso instance as given, with no null check.
    instance.picasso = picasso;
  }
}
