/*
 * Creates the order successful presenter from the connect manager and the fragment itself. get()
 * reads both providers, manager first, and passes them through providesPresenter, which calls the
 * bindings module and throws NullPointerException if it returns null.
 */
package ch.evtevex.bring.connect.ui.ordersuccessful;

import ch.evtevex.bring.connect.BringConnectManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectOrderSuccessfulFragment_BringConnectOrderSuccessfulBindingsModule_ProvidesPresenterFactory
    implements Factory<BringConnectOrderSuccessfulPresenter> {
  private final Provider<BringConnectManager> bringConnectManagerProvider;
  /**
   * Here the fragment is an input to the presenter, unlike the order detail presenter factory,
   * whose inputs do not include the fragment.
   */
  private final Provider<BringConnectOrderSuccessfulFragment> bringConnectOrderSuccessfulFragmentProvider;

  public BringConnectOrderSuccessfulFragment_BringConnectOrderSuccessfulBindingsModule_ProvidesPresenterFactory(
      Provider<BringConnectManager> bringConnectManagerProvider,
      Provider<BringConnectOrderSuccessfulFragment> bringConnectOrderSuccessfulFragmentProvider) {
    this.bringConnectManagerProvider = bringConnectManagerProvider;
    this.bringConnectOrderSuccessfulFragmentProvider = bringConnectOrderSuccessfulFragmentProvider;
  }

  public static BringConnectOrderSuccessfulPresenter providesPresenter(
      BringConnectManager bringConnectManager,
      BringConnectOrderSuccessfulFragment bringConnectOrderSuccessfulFragment) {
    return Preconditions.checkNotNull(
        BringConnectOrderSuccessfulFragment.BringConnectOrderSuccessfulBindingsModule.providesPresenter(
            bringConnectManager, bringConnectOrderSuccessfulFragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BringConnectOrderSuccessfulPresenter get() {
    // Each call asks both providers again; nothing is stored between calls.
    return providesPresenter(
        bringConnectManagerProvider.get(), bringConnectOrderSuccessfulFragmentProvider.get());
  }
}
