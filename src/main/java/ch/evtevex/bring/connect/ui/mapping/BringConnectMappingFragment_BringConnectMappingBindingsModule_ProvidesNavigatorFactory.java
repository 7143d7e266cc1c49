/*
 * Builds the navigator for the mapping screen by pulling the fragment and the partner from their
 * providers and handing both to the mapping bindings module's providesNavigator. The static
 * providesNavigator can also be called directly without a factory instance.
 */
package ch.evtevex.bring.connect.ui.mapping;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectMappingFragment_BringConnectMappingBindingsModule_ProvidesNavigatorFactory
  implements Factory<BringConnectNavigator>
{
  private final Provider<BringConnectMappingFragment> fragmentProvider;
  private final Provider<BringConnectPartner> partnerProvider;
  
  public BringConnectMappingFragment_BringConnectMappingBindingsModule_ProvidesNavigatorFactory(Provider<BringConnectMappingFragment> fragmentProvider, Provider<BringConnectPartner> partnerProvider)
  {
    this.fragmentProvider = fragmentProvider;
    this.partnerProvider = partnerProvider;
  }
  
  public BringConnectNavigator get()
  {
    return providesNavigator(this.fragmentProvider.get(), this.partnerProvider.get());
  }
  
  public static BringConnectNavigator providesNavigator(BringConnectMappingFragment fragment, BringConnectPartner partner)
  {
    BringConnectNavigator navigator = BringConnectMappingFragment.BringConnectMappingBindingsModule.providesNavigator(fragment, partner);
    // A null navigator from the module stops here with a NullPointerException carrying this
    // message, so callers never receive null from this method.
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }
}
