/*
 * Sets the presenter, tracking and manager fields of an existing BringConnectLoginBrackFragment.
 * injectMembers resolves the three Providers one after another and assigns each result
 * immediately. The static methods let a caller assign one field from a value it already holds.
 */
package ch.evtevex.bring.connect.ui.loginbrack;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectLoginBrackFragment_MembersInjector implements MembersInjector<BringConnectLoginBrackFragment> {
  /**
   * Each Provider is read separately, so the fragment's presenter and its connectManager field
   * come from independent lookups.
   */
  private final Provider<BringConnectLoginBrackPresenter> presenterProvider;
  private final Provider<BringConnectTracking> connectTrackingProvider;
  private final Provider<BringConnectManager> connectManagerProvider;

  public BringConnectLoginBrackFragment_MembersInjector(
      Provider<BringConnectLoginBrackPresenter> presenterProvider,
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringConnectManager> connectManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.connectManagerProvider = connectManagerProvider;
  }

  @Override
  public void injectMembers(BringConnectLoginBrackFragment instance) {
    // The order is presenter, tracking, manager; a provider that throws leaves the later fields
    // unset.
    injectPresenter(instance, presenterProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectConnectManager(instance, connectManagerProvider.get());
  }

  public static void injectPresenter(BringConnectLoginBrackFragment instance,
      BringConnectLoginBrackPresenter presenterProvider) {
    instance.presenter = presenterProvider;
  }

  public static void injectConnectTracking(BringConnectLoginBrackFragment instance,
      BringConnectTracking connectTrackingProvider) {
    instance.connectTracking = connectTrackingProvider;
  }

  /**
   * Overwrites any manager already in the field.
   */
  public static void injectConnectManager(BringConnectLoginBrackFragment instance,
      BringConnectManager connectManagerProvider) {
    instance.connectManager = connectManagerProvider;
  }
}
