/*
 * Produces the navigator for the shoppable list mapping screen by reading the fragment and partner
 * from their providers and delegating to that screen's bindings module. The static
 * providesNavigator performs the delegation and null check, and get only supplies its arguments.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppablelist;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectShoppableListMappingFragment_BringConnectShoppableListMappingBindingsModule_ProvidesNavigatorFactory
  implements Factory<BringConnectNavigator>
{
  private final Provider<BringConnectShoppableListMappingFragment> fragmentProvider;
  private final Provider<BringConnectPartner> partnerProvider;
  
  public BringConnectShoppableListMappingFragment_BringConnectShoppableListMappingBindingsModule_ProvidesNavigatorFactory(Provider<BringConnectShoppableListMappingFragment> fragmentProvider, Provider<BringConnectPartner> partnerProvider)
  {
    this.fragmentProvider = fragmentProvider;
    this.partnerProvider = partnerProvider;
  }
  
  public BringConnectNavigator get()
  {
    // Fragment is resolved before partner, following Java's left-to-right argument evaluation.
    return providesNavigator(this.fragmentProvider.get(), this.partnerProvider.get());
  }
  
  public static BringConnectNavigator providesNavigator(BringConnectShoppableListMappingFragment fragment, BringConnectPartner partner)
  {
    BringConnectNavigator navigator = BringConnectShoppableListMappingFragment.BringConnectShoppableListMappingBindingsModule.providesNavigator(fragment, partner);
    // Rejects a null navigator with a NullPointerException and this message, so callers of get
    // never see null.
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }
}
