/*
 * Builds the filter-product presenter from four dependencies looked up through providers and a
 * fixed fragment reference, all passed to the fragment's bindings module. get() does the provider
 * lookups and delegates to the static providesPresenter. That method can also be called directly
 * with ready values, and on either path a null result from the module ends in a
 * NullPointerException.
 */
package ch.evtevex.bring.connect.ui.filter;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectFilterProductFragment_BringConnectFilterProductBindingsModule_ProvidesPresenterFactory implements Factory<BringConnectFilterProductPresenter> {
  private final Provider<BringConnectManager> managerProvider;
  private final Provider<BringConnectTracking> trackingProvider;
  private final Provider<BringConnectNavigator> navigatorProvider;
  private final Provider<BringCrashReporting> reportingProvider;
  /**
   * Unlike the other four dependencies, the fragment is captured once at construction rather than
   * looked up through a Provider.
   */
  private final BringConnectFilterProductFragment fragment;

  public BringConnectFilterProductFragment_BringConnectFilterProductBindingsModule_ProvidesPresenterFactory(
      Provider<BringConnectManager> managerProvider, Provider<BringConnectTracking> trackingProvider,
      Provider<BringConnectNavigator> navigatorProvider, Provider<BringCrashReporting> reportingProvider,
      BringConnectFilterProductFragment fragment) {
    this.managerProvider = managerProvider;
    this.trackingProvider = trackingProvider;
    this.navigatorProvider = navigatorProvider;
    this.reportingProvider = reportingProvider;
    this.fragment = fragment;
  }

  @Override
  public BringConnectFilterProductPresenter get() {
    // Each time get() runs, the providers are queried in argument order (manager, tracking,
    // navigator, reporting), so every call makes a new module call with freshly looked-up values.
    return providesPresenter(managerProvider.get(), trackingProvider.get(), navigatorProvider.get(), reportingProvider.get(), fragment);
  }

  public static BringConnectFilterProductPresenter providesPresenter(BringConnectManager manager,
      BringConnectTracking tracking, BringConnectNavigator navigator, BringCrashReporting reporting,
      BringConnectFilterProductFragment fragment) {
    return Preconditions.checkNotNull(BringConnectFilterProductFragment.BringConnectFilterProductBindingsModule.providesPresenter(manager, tracking, navigator, reporting, fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
