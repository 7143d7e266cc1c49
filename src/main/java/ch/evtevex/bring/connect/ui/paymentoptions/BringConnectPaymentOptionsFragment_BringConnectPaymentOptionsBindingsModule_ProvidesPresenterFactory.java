/*
 * Builds the payment options presenter from the connect manager alone. It calls the bindings
 * module through providesPresenter and rejects a null result.
 */
package ch.evtevex.bring.connect.ui.paymentoptions;

import ch.evtevex.bring.connect.BringConnectManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectPaymentOptionsFragment_BringConnectPaymentOptionsBindingsModule_ProvidesPresenterFactory
    implements Factory<BringConnectPaymentOptionsPresenter> {
  private final Provider<BringConnectManager> bringConnectManagerProvider;

  public BringConnectPaymentOptionsFragment_BringConnectPaymentOptionsBindingsModule_ProvidesPresenterFactory(
      Provider<BringConnectManager> bringConnectManagerProvider) {
    this.bringConnectManagerProvider = bringConnectManagerProvider;
  }

  /**
   * Single-argument delegation; a null from the module throws NullPointerException with the
   * message below.
   */
  public static BringConnectPaymentOptionsPresenter providesPresenter(
      BringConnectManager bringConnectManager) {
    return Preconditions.checkNotNull(
        BringConnectPaymentOptionsFragment.BringConnectPaymentOptionsBindingsModule.providesPresenter(
            bringConnectManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BringConnectPaymentOptionsPresenter get() {
    // Reads the manager provider on every call; no presenter is kept here.
    return providesPresenter(bringConnectManagerProvider.get());
  }
}
