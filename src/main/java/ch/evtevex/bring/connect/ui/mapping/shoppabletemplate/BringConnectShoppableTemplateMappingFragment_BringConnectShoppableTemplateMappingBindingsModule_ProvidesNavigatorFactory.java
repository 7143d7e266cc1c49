/*
 * Supplies the navigator for the shoppable template mapping screen, taking the fragment and
 * partner from providers and delegating to that screen's bindings module. The providers are stored
 * at construction and read anew on every get, so this object keeps no navigator of its own.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppabletemplate;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectShoppableTemplateMappingFragment_BringConnectShoppableTemplateMappingBindingsModule_ProvidesNavigatorFactory
  implements Factory<BringConnectNavigator>
{
  private final Provider<BringConnectShoppableTemplateMappingFragment> fragmentProvider;
  private final Provider<BringConnectPartner> partnerProvider;
  
  public BringConnectShoppableTemplateMappingFragment_BringConnectShoppableTemplateMappingBindingsModule_ProvidesNavigatorFactory(Provider<BringConnectShoppableTemplateMappingFragment> fragmentProvider, Provider<BringConnectPartner> partnerProvider)
  {
    this.fragmentProvider = fragmentProvider;
    this.partnerProvider = partnerProvider;
  }
  
  public BringConnectNavigator get()
  {
    // Fragment first, partner second, matching the module method's parameter order.
    return providesNavigator(this.fragmentProvider.get(), this.partnerProvider.get());
  }
  
  public static BringConnectNavigator providesNavigator(BringConnectShoppableTemplateMappingFragment fragment, BringConnectPartner partner)
  {
    BringConnectNavigator navigator = BringConnectShoppableTemplateMappingFragment.BringConnectShoppableTemplateMappingBindingsModule.providesNavigator(fragment, partner);
    // Guards against a null navigator from the module with a NullPointerException and this
    // message.
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }
}
