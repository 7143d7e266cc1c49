/*
 * Supplies the transfer screen's BringConnectNavigator. get pulls the current fragment and connect
 * partner from their providers and passes both to the module's providesNavigator through the
 * static helper, which callers holding ready instances can also use directly.
 */
package ch.evtevex.bring.connect.ui.transfer;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BringConnectTransferFragment_BringConnectTransferBindingsModule_ProvidesNavigatorFactory implements Factory<BringConnectNavigator> {
  private final Provider<BringConnectTransferFragment> fragmentProvider;

  private final Provider<BringConnectPartner> connectPartnerProvider;

  public BringConnectTransferFragment_BringConnectTransferBindingsModule_ProvidesNavigatorFactory(
      Provider<BringConnectTransferFragment> fragmentProvider,
      Provider<BringConnectPartner> connectPartnerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.connectPartnerProvider = connectPartnerProvider;
  }

  @Override
  public BringConnectNavigator get() {
    // Both providers are asked on every call and nothing is kept in this class, so each navigator
    // is built from whatever fragment and partner the providers yield at that moment.
    return providesNavigator(fragmentProvider.get(), connectPartnerProvider.get());
  }
  public static BringConnectNavigator providesNavigator(BringConnectTransferFragment fragment,
      BringConnectPartner connectPartner) {
    // If the module method returns null, checkNotNull throws with this message, so a null
    // navigator never reaches the caller.
    return Preconditions.checkNotNull(BringConnectTransferFragment.BringConnectTransferBindingsModule.providesNavigator(fragment, connectPartner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
