/*
 * Supplies the checkout screen's navigator. get() fetches the checkout fragment and a partner from
 * two providers and passes them to the module method in BringConnectCheckoutFragment, which builds
 * the navigator; a null result is rejected.
 */
package ch.evtevex.bring.connect.ui.checkout;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BringConnectCheckoutFragment_BringConnectCheckoutBindingsModule_ProvidesNavigatorFactory implements Factory<BringConnectNavigator> {
     private final Provider<BringConnectCheckoutFragment> fragmentProvider;

     private final Provider<BringConnectPartner> partnerProvider;

     public BringConnectCheckoutFragment_BringConnectCheckoutBindingsModule_ProvidesNavigatorFactory(
            Provider<BringConnectCheckoutFragment> fragmentProvider,
            Provider<BringConnectPartner> partnerProvider) {
       this.fragmentProvider = fragmentProvider;
       this.partnerProvider = partnerProvider;
     }

     @Override
     public BringConnectNavigator get() {
       // The fragment is fetched before the partner, and each call reads both providers again
       // instead of reusing earlier values.
       return providesNavigator(fragmentProvider.get(), partnerProvider.get());
     }

     public static BringConnectNavigator providesNavigator(BringConnectCheckoutFragment fragment,
            BringConnectPartner partner
  ) {
              // A null from the module method ends in a NullPointerException with the message
              // below.
              return Preconditions.checkNotNull(
                  BringConnectCheckoutFragment.BringConnectCheckoutBindingsModule.providesNavigator( fragment,  partner),
                  "Cannot return null from a non-@Nullable @Provides method");
            }

}
