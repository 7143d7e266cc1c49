/*
 * Fills the tracking, connect manager and wallet store fields of a BringConnectVoucherFragment.
 * injectMembers takes one value from each provider captured in the constructor and passes it to
 * the matching static setter. Because the setters assign fields directly, those fields must stay
 * visible to this package.
 */
package ch.evtevex.bring.connect.ui.voucher;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringConnectVoucherFragment_MembersInjector implements MembersInjector<BringConnectVoucherFragment> {
  private final Provider<BringConnectTracking> connectTrackingProvider;

  private final Provider<BringConnectManager> connectManagerProvider;

  private final Provider<BringLocalWalletStore> walletStoreProvider;

  public BringConnectVoucherFragment_MembersInjector(Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringConnectManager> connectManagerProvider, Provider<BringLocalWalletStore> walletStoreProvider) {
    this.connectTrackingProvider = connectTrackingProvider;
    this.connectManagerProvider = connectManagerProvider;
    this.walletStoreProvider = walletStoreProvider;
  }

  @Override
  public void injectMembers(BringConnectVoucherFragment instance) {
    // Assignment runs as tracking, then manager, then wallet store. A repeated call fetches fresh
    // values and overwrites all three fields.
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectConnectManager(instance, connectManagerProvider.get());
    injectWalletStore(instance, walletStoreProvider.get());
  }

  public static void injectConnectTracking(BringConnectVoucherFragment instance, BringConnectTracking connectTracking) {
    // The static setters take a value the caller already holds, so one field can be set without
    // touching the others. Whatever is passed, including null, is stored unchanged.
    instance.connectTracking = connectTracking;
  }

  public static void injectConnectManager(BringConnectVoucherFragment instance, BringConnectManager connectManager) {
    instance.connectManager = connectManager;
  }

  public static void injectWalletStore(BringConnectVoucherFragment instance, BringLocalWalletStore walletStore) {
    instance.walletStore = walletStore;
  }
}
