package ch.evtevex.bring.connect.ui.voucher;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore;

import dagger.MembersInjector;

/**
 * Each field is written directly, so the fragment's fields must stay non-private within this
 * package. A null argument is stored unchanged.
 */
public final class BringConnectVoucherFragment_MembersInjector implements MembersInjector<BringConnectVoucherFragment> {
  public static void injectConnectTracking(BringConnectVoucherFragment instance, BringConnectTracking connectTracking) {
    instance.connectTracking = connectTracking;
  }

  public static void injectConnectManager(BringConnectVoucherFragment instance, BringConnectManager connectManager) {
    instance.connectManager = connectManager;
  }

  public static void injectWalletStore(BringConnectVoucherFragment instance, BringLocalWalletStore walletStore) {
    instance.walletStore = walletStore;
  }
}
