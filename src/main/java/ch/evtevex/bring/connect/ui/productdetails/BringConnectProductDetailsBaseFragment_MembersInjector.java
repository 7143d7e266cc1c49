/*
 * Fills the presenter, Picasso and connect-tracking fields of a
 * BringConnectProductDetailsBaseFragment, each from its own provider. injectMembers resolves the
 * three providers in a fixed order and hands each value to a static setter. Each setter assigns
 * one field directly, so those fields cannot be private to the fragment.
 */
package ch.evtevex.bring.connect.ui.productdetails;

import ch.evtevex.bring.connect.BringConnectTracking;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectProductDetailsBaseFragment_MembersInjector implements MembersInjector<BringConnectProductDetailsBaseFragment> {
  private final Provider<BringConnectProductDetailsPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<BringConnectTracking> connectTrackingProvider;

  public BringConnectProductDetailsBaseFragment_MembersInjector(
      Provider<BringConnectProductDetailsPresenter> presenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<BringConnectTracking> connectTrackingProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
    this.connectTrackingProvider = connectTrackingProvider;
  }

  @Override
  public void injectMembers(BringConnectProductDetailsBaseFragment instance) {
    // Each provider is asked once per injectMembers call. A second injection of the same fragment
    // overwrites all three fields with whatever the providers then return.
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
  }

  public static void injectPresenter(
      BringConnectProductDetailsBaseFragment instance,
      BringConnectProductDetailsPresenter presenter) {
    // This is a plain assignment with no null check, so a null from the provider is stored as it
    // is.
    instance.presenter = presenter;
  }

  public static void injectPicasso(
      BringConnectProductDetailsBaseFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectConnectTracking(
      BringConnectProductDetailsBaseFragment instance,
      BringConnectTracking connectTracking) {
    instance.connectTracking = connectTracking;
  }
}
