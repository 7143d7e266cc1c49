/*
 * Fills the presenter, wallet manager, navigator and wallet config fields of a
 * BringWalletFragment. create gathers one provider for each dependency, and injectMembers resolves
 * them in turn and stores the results through the static inject methods. Those methods write a
 * single field directly, so these fields cannot be private in the fragment.
 */
package ch.evtevex.bring.wallet.ui.wallet;

import ch.evtevex.bring.wallet.common.BringWalletManager;
import ch.evtevex.bring.wallet.ui.BringWalletConfig;
import ch.evtevex.bring.wallet.ui.BringWalletNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringWalletFragment_MembersInjector implements MembersInjector<BringWalletFragment> {
  @Override
  public void injectMembers(BringWalletFragment instance) {
    // The presenter is resolved and assigned first, then the manager, the navigator and the
    // config. An exception from one provider leaves the later fields unassigned.
    injectWalletPresenter(instance, walletPresenterProvider.get());
    injectWalletManager(instance, walletManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectWalletConfig(instance, walletConfigProvider.get());
  }

  public static void injectWalletPresenter(BringWalletFragment instance,
      BringWalletPresenter walletPresenter) {
    // No null check is made here, so a null from the provider is stored as is.
    instance.walletPresenter = walletPresenter;
  }

  public static void injectWalletManager(BringWalletFragment instance,
      BringWalletManager walletManager) {
    instance.walletManager = walletManager;
  }

  public static void injectNavigator(BringWalletFragment instance,
      BringWalletNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectWalletConfig(BringWalletFragment instance,
      BringWalletConfig walletConfig) {
    instance.walletConfig = walletConfig;
  }

  public static MembersInjector<BringWalletFragment> create(
      Provider<BringWalletPresenter> walletPresenterProvider,
      Provider<BringWalletManager> walletManagerProvider,
      Provider<BringWalletNavigator> navigatorProvider,
      Provider<BringWalletConfig> walletConfigProvider) {
    // The constructor is private, so instances come only from this factory method, with arguments
    // in presenter, manager, navigator, config order.
    return new BringWalletFragment_MembersInjector(walletPresenterProvider, walletManagerProvider, navigatorProvider, walletConfigProvider);
  }
  /**
   * Providers are stored, not values, so every injectMembers call fetches fresh results from them.
   */
  private final Provider<BringWalletPresenter> walletPresenterProvider;

  private final Provider<BringWalletManager> walletManagerProvider;

  private final Provider<BringWalletNavigator> navigatorProvider;

  private final Provider<BringWalletConfig> walletConfigProvider;

  private BringWalletFragment_MembersInjector(
      Provider<BringWalletPresenter> walletPresenterProvider,
      Provider<BringWalletManager> walletManagerProvider,
      Provider<BringWalletNavigator> navigatorProvider,
      Provider<BringWalletConfig> walletConfigProvider) {
    this.walletPresenterProvider = walletPresenterProvider;
    this.walletManagerProvider = walletManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.walletConfigProvider = walletConfigProvider;
  }
}
