/*
 * Builds a BringWalletHomeInteractor for Dagger injection from five stored providers. The
 * constructor only assigns fields. Each get() resolves the user settings, wallet manager, wallet
 * tracking manager, navigator and list content manager in that order and passes them to a new
 * interactor.
 */
package ch.evtevex.bring.homeview.home.interactor;

import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.homeview.BringHomeViewNavigator;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.wallet.common.BringWalletManager;
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager;
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager_Factory;
import ch.evtevex.bring.wallet.common.dagger.BringWalletModule_ProvidesBringWalletManager$Bring_Wallet_Common_bringProductionUploadFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringWalletHomeInteractor_Factory implements Factory {
  public final Provider<BringUserSettings> userSettingsProvider;

  /**
   * Filled from the wallet module's factory method that provides BringWalletManager. The field
   * only exposes it as a Provider, so get() uses it without a cast.
   */
  public final Provider<BringWalletManager> walletManagerProvider;

  /**
   * Filled from BringWalletTrackingManager_Factory and likewise stored behind Provider.
   */
  public final Provider<BringWalletTrackingManager> walletTrackingManagerProvider;

  public final Provider<BringHomeViewNavigator> navigatorProvider;

  public final Provider<BringListContentManager> listContentManagerProvider;

  public BringWalletHomeInteractor_Factory(
      Provider<BringUserSettings> userSettingsProvider,
      BringWalletModule_ProvidesBringWalletManager$Bring_Wallet_Common_bringProductionUploadFactory walletManagerProvider,
      BringWalletTrackingManager_Factory walletTrackingManagerProvider,
      Provider<BringHomeViewNavigator> navigatorProvider,
      Provider<BringListContentManager> listContentManagerProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.walletManagerProvider = walletManagerProvider;
    this.walletTrackingManagerProvider = walletTrackingManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.listContentManagerProvider = listContentManagerProvider;
  }

  @Override
  public final Object get() {
    // Each call resolves every provider again and builds a new interactor. A null provider passed
    // to the constructor surfaces here as a NullPointerException.
    return new BringWalletHomeInteractor(userSettingsProvider.get(), walletManagerProvider.get(), walletTrackingManagerProvider.get(), navigatorProvider.get(), listContentManagerProvider.get());
  }
}
