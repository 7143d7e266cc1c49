/*
 * Dagger factory that builds a BringLocalWalletStore. It combines a wallet service, the
 * loyalty-card and voucher DAOs, and user settings, all obtained through injected providers on
 * each get() call.
 */
package ch.evtevex.bring.wallet.common.rest.service;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.wallet.common.persistence.BringLoyaltyCardDao;
import ch.evtevex.bring.wallet.common.persistence.BringVoucherDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocalWalletStore_Factory implements Factory<BringLocalWalletStore> {
  /**
   * Source of the wallet service, the store's first constructor argument.
   */
  public final Provider<BringWalletService> walletServiceProvider;

  public final Provider<BringLoyaltyCardDao> loyaltyCardDaoProvider;

  public final Provider<BringVoucherDao> voucherDaoProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public BringLocalWalletStore_Factory(Provider<BringWalletService> walletServiceProvider,
      Provider<BringLoyaltyCardDao> loyaltyCardDaoProvider,
      Provider<BringVoucherDao> voucherDaoProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.loyaltyCardDaoProvider = loyaltyCardDaoProvider;
    this.voucherDaoProvider = voucherDaoProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public BringLocalWalletStore get() {
    // A new store is built on every call. Whether the DAOs and service are shared across stores
    // depends on how their providers are scoped.
    return new BringLocalWalletStore(walletServiceProvider.get(), loyaltyCardDaoProvider.get(), voucherDaoProvider.get(), userSettingsProvider.get());
  }
}
