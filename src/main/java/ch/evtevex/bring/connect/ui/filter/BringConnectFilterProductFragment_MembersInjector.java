/*
 * Fills three fields of a BringConnectFilterProductFragment that already exists, taking each value
 * from its Provider. injectMembers sets presenter, tracking and navigator in that order. The
 * static inject methods set one field each and can be used on their own.
 */
package ch.evtevex.bring.connect.ui.filter;

import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The fragment fields are assigned directly from this class, so in the fragment they must be
 * visible to this package and cannot be private.
 */
public final class BringConnectFilterProductFragment_MembersInjector implements MembersInjector<BringConnectFilterProductFragment> {
  private final Provider<BringConnectFilterProductPresenter> filterPresenterProvider;
  private final Provider<BringConnectTracking> connectTrackingProvider;
  private final Provider<BringConnectNavigator> navigatorProvider;

  public BringConnectFilterProductFragment_MembersInjector(
      Provider<BringConnectFilterProductPresenter> filterPresenterProvider,
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringConnectNavigator> navigatorProvider) {
    this.filterPresenterProvider = filterPresenterProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(BringConnectFilterProductFragment instance) {
    // A second injection reads all three providers again and overwrites the fields with whatever
    // they return at that moment.
    injectFilterPresenter(instance, filterPresenterProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectFilterPresenter(BringConnectFilterProductFragment instance,
      BringConnectFilterProductPresenter filterPresenterProvider) {
    instance.filterPresenter = filterPresenterProvider;
  }

  public static void injectConnectTracking(BringConnectFilterProductFragment instance,
      BringConnectTracking connectTrackingProvider) {
    instance.connectTracking = connectTrackingProvider;
  }

  /**
   * The parameter holds the navigator itself, despite its Provider-style name.
   */
  public static void injectNavigator(BringConnectFilterProductFragment instance,
      BringConnectNavigator navigatorProvider) {
    instance.navigator = navigatorProvider;
  }
}
