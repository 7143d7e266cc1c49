/*
 * Injects four fields of a BringConnectAccountFragment: presenter, tracking, reset manager and
 * navigator. injectMembers resolves each provider in turn and passes the value to a matching
 * static setter, which assigns the field directly, so those fields must not be private. The
 * setters are public and static, so a caller holding ready values can fill single fields without
 * building this injector.
 */
package ch.evtevex.bring.connect.ui.account;

import ch.evtevex.bring.connect.BringConnectResetManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringConnectAccountFragment_MembersInjector implements MembersInjector<BringConnectAccountFragment> {
  private final Provider<BringConnectAccountPresenter> accountPresenterProvider;

  private final Provider<BringConnectTracking> connectTrackingProvider;

  private final Provider<BringConnectResetManager> resetManagerProvider;

  private final Provider<BringConnectNavigator> navigatorProvider;

  public BringConnectAccountFragment_MembersInjector(
      Provider<BringConnectAccountPresenter> accountPresenterProvider,
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringConnectResetManager> resetManagerProvider,
      Provider<BringConnectNavigator> navigatorProvider) {
    this.accountPresenterProvider = accountPresenterProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.resetManagerProvider = resetManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(BringConnectAccountFragment instance) {
    // Fields are set in a fixed order, one provider at a time. If a provider throws, the fields
    // before it are already set and those after it are left untouched.
    injectAccountPresenter(instance, accountPresenterProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectResetManager(instance, resetManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectAccountPresenter(BringConnectAccountFragment instance, BringConnectAccountPresenter accountPresenter) {
    instance.accountPresenter = accountPresenter;
  }

  public static void injectConnectTracking(BringConnectAccountFragment instance, BringConnectTracking connectTracking) {
    instance.connectTracking = connectTracking;
  }

  public static void injectResetManager(BringConnectAccountFragment instance,
      BringConnectResetManager resetManager) {
    instance.resetManager = resetManager;
  }

  public static void injectNavigator(BringConnectAccountFragment instance,
      BringConnectNavigator navigator) {
    // This overwrites any navigator already in the field, and calling injectMembers twice replaces
    // all four values.
    instance.navigator = navigator;
  }
}
