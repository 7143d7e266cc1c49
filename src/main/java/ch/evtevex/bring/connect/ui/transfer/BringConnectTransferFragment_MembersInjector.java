/*
 * Fills the presenter, connect manager and tracking fields of a BringConnectTransferFragment. The
 * providers are captured once in the constructor. injectMembers then takes one value from each
 * provider and hands it to the matching static setter. The setters write the fragment's fields
 * directly, so those fields must be visible within this package.
 */
package ch.evtevex.bring.connect.ui.transfer;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringConnectTransferFragment_MembersInjector implements MembersInjector<BringConnectTransferFragment> {
  private final Provider<BringConnectTransferPresenter> transferPresenterProvider;

  private final Provider<BringConnectManager> connectManagerProvider;

  private final Provider<BringConnectTracking> connectTrackingProvider;

  public BringConnectTransferFragment_MembersInjector(
      Provider<BringConnectTransferPresenter> transferPresenterProvider,
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringConnectTracking> connectTrackingProvider) {
    this.transferPresenterProvider = transferPresenterProvider;
    this.connectManagerProvider = connectManagerProvider;
    this.connectTrackingProvider = connectTrackingProvider;
  }

  @Override
  public void injectMembers(BringConnectTransferFragment instance) {
    // The order is presenter, then manager, then tracking. Values are fetched anew on each
    // injectMembers call, so injecting the same fragment twice replaces all three fields with the
    // providers' current results.
    injectTransferPresenter(instance, transferPresenterProvider.get());
    injectConnectManager(instance, connectManagerProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
  }
  public static void injectTransferPresenter(BringConnectTransferFragment instance,
      BringConnectTransferPresenter transferPresenter) {
    // The value is stored exactly as given, with no null check, so a null from the provider leaves
    // the field null.
    instance.transferPresenter = transferPresenter;
  }

  public static void injectConnectManager(BringConnectTransferFragment instance, BringConnectManager connectManager) {
    instance.connectManager = connectManager;
  }

  public static void injectConnectTracking(BringConnectTransferFragment instance,
      BringConnectTracking connectTracking) {
    instance.connectTracking = connectTracking;
  }
}
