/*
 * Builds the transfer presenter from a connect manager and a navigator by calling the module's
 * providesPresenter through a static helper.
 */
package ch.evtevex.bring.connect.ui.transfer;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringConnectTransferFragment_BringConnectTransferBindingsModule_ProvidesPresenterFactory implements Factory<BringConnectTransferPresenter> {
  public static BringConnectTransferPresenter providesPresenter(BringConnectManager bringConnectManager,
      BringConnectNavigator navigator) {
    // Any null result from the module is turned into an exception carrying the quoted message, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNull(BringConnectTransferFragment.BringConnectTransferBindingsModule.providesPresenter(bringConnectManager, navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
