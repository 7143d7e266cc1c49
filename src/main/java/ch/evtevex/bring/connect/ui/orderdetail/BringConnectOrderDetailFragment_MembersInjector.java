/*
 * Fills the order detail fragment's fields: injectMembers takes one value from each of five
 * providers and writes it through the matching static setter. The setters assign the fields
 * directly, so those fields cannot be private. Any setter can also be called alone to set a single
 * field.
 */
package ch.evtevex.bring.connect.ui.orderdetail;

import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectOrderDetailFragment_MembersInjector
    implements MembersInjector<BringConnectOrderDetailFragment> {
  /**
   * There is one provider per fragment field. The constructor stores them, and injectMembers reads
   * each exactly once per call.
   */
  private final Provider<BringConnectOrderDetailPresenter> orderPresenterProvider;
  private final Provider<BringConnectTracking> connectTrackingProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<BringConnectNavigator> navigatorProvider;
  private final Provider<BringConnectPartner> connectPartnerProvider;

  public BringConnectOrderDetailFragment_MembersInjector(
      Provider<BringConnectOrderDetailPresenter> orderPresenterProvider,
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<Picasso> picassoProvider,
      Provider<BringConnectNavigator> navigatorProvider,
      Provider<BringConnectPartner> connectPartnerProvider) {
    this.orderPresenterProvider = orderPresenterProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.picassoProvider = picassoProvider;
    this.navigatorProvider = navigatorProvider;
    this.connectPartnerProvider = connectPartnerProvider;
  }

  /**
   * Each get() runs just before its own assignment. If a provider throws, the fields already
   * written stay set and the remaining ones keep their previous values. Calling this again on the
   * same fragment obtains new values and overwrites all five fields.
   */
  @Override
  public void injectMembers(BringConnectOrderDetailFragment instance) {
    injectOrderPresenter(instance, orderPresenterProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectConnectPartner(instance, connectPartnerProvider.get());
  }

  /**
   * Injects the given argument into the field "orderPresenter".
  */
  public static void injectOrderPresenter(BringConnectOrderDetailFragment instance,
      BringConnectOrderDetailPresenter orderPresenter) {
    // Plain assignment with no check: a null argument is stored as null, and a second call
    // replaces the earlier value.
    instance.orderPresenter = orderPresenter;
  }

  /**
   * Injects the given argument into the field "connectTracking".
  */
  public static void injectConnectTracking(BringConnectOrderDetailFragment instance,
      BringConnectTracking connectTracking) {
    instance.connectTracking = connectTracking;
  }

  /**
   * Injects the given argument into the field "picasso".
  */
  public static void injectPicasso(BringConnectOrderDetailFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * Injects the given argument into the field "navigator".
  */
  public static void injectNavigator(BringConnectOrderDetailFragment instance,
      BringConnectNavigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Injects the given argument into the field "connectPartner".
  */
  public static void injectConnectPartner(BringConnectOrderDetailFragment instance,
      BringConnectPartner connectPartner) {
    // This is the last field injectMembers writes, so it is not written at all if any earlier
    // provider throws.
    instance.connectPartner = connectPartner;
  }
}
