/*
 * Injects four fields into a BringConnectRegistrationFragment: the registration presenter, connect
 * tracking, connect manager and connect navigator. injectMembers takes one value from each
 * provider and passes it to a static setter that writes the field at once. The setters do no
 * checks, so a null from a provider is stored as it is.
 */
package ch.evtevex.bring.connect.ui.registration;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectRegistrationFragment_MembersInjector
    implements MembersInjector<BringConnectRegistrationFragment> {
  private final Provider<BringConnectRegistrationPresenter> registrationPresenterProvider;

  private final Provider<BringConnectTracking> connectTrackingProvider;

  private final Provider<BringConnectManager> connectManagerProvider;

  /**
   * Kept as a provider, so the navigator is not built until injectMembers runs.
   */
  private final Provider<BringConnectNavigator> connectNavigatorProvider;

  public BringConnectRegistrationFragment_MembersInjector(
      Provider<BringConnectRegistrationPresenter> registrationPresenterProvider,
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringConnectNavigator> connectNavigatorProvider) {
    this.registrationPresenterProvider = registrationPresenterProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.connectManagerProvider = connectManagerProvider;
    this.connectNavigatorProvider = connectNavigatorProvider;
  }

  @Override
  public void injectMembers(BringConnectRegistrationFragment instance) {
    // Calls run in constructor order. Each setter touches a different field, so the order only
    // decides when each provider is asked for its value.
    injectRegistrationPresenter(instance, registrationPresenterProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectConnectManager(instance, connectManagerProvider.get());
    injectConnectNavigator(instance, connectNavigatorProvider.get());
  }

  public static void injectRegistrationPresenter(
      BringConnectRegistrationFragment instance,
      BringConnectRegistrationPresenter registrationPresenter) {
    // This is a plain field assignment, so injecting the same fragment again overwrites the
    // previous presenter.
    instance.registrationPresenter = registrationPresenter;
  }

  public static void injectConnectTracking(
      BringConnectRegistrationFragment instance,
      BringConnectTracking connectTracking) {
    instance.connectTracking = connectTracking;
  }

  public static void injectConnectManager(
      BringConnectRegistrationFragment instance,
      BringConnectManager connectManager) {
    instance.connectManager = connectManager;
  }

  public static void injectConnectNavigator(
      BringConnectRegistrationFragment instance,
      BringConnectNavigator connectNavigator) {
    // The navigator is written last. Any provider that builds it runs after the presenter,
    // tracking and manager have already been stored on the fragment.
    instance.connectNavigator = connectNavigator;
  }
}
