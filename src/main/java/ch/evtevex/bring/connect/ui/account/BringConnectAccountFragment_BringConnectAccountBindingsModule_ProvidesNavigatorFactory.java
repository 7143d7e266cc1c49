/*
 * Dagger factory that supplies the BringConnectNavigator for the account screen. get takes the
 * fragment and the partner from their providers and delegates to the module's providesNavigator.
 * It then rejects a null result, because the binding is not marked nullable.
 */
package ch.evtevex.bring.connect.ui.account;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BringConnectAccountFragment_BringConnectAccountBindingsModule_ProvidesNavigatorFactory implements Factory<BringConnectNavigator> {
  private final Provider<BringConnectAccountFragment> fragmentProvider;

  private final Provider<BringConnectPartner> partnerProvider;

  public BringConnectAccountFragment_BringConnectAccountBindingsModule_ProvidesNavigatorFactory(
      Provider<BringConnectAccountFragment> fragmentProvider,
      Provider<BringConnectPartner> partnerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.partnerProvider = partnerProvider;
  }

  @Override
  public BringConnectNavigator get() {
    return providesNavigator(fragmentProvider.get(), partnerProvider.get());
  }

  public static BringConnectNavigator providesNavigator(BringConnectAccountFragment fragment,
      BringConnectPartner partner) {
    BringConnectNavigator navigator = BringConnectAccountFragment.BringConnectAccountBindingsModule.providesNavigator(fragment, partner);
    // A null navigator from the module stops here with a NullPointerException carrying this
    // message, instead of reaching an injected field.
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }
}
