/*
 * Turns a browse fragment and a partner into a navigator by calling the module method in
 * BringConnectBrowseFragment through a static helper.
 */
package ch.evtevex.bring.connect.ui.browse;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringConnectBrowseFragment_BringConnectBrowseModule_ProvidesNavigatorFactory implements Factory<BringConnectNavigator> {
     public static BringConnectNavigator providesNavigator(BringConnectBrowseFragment signupFragment ,
            BringConnectPartner partner
  ) {
              // A null navigator from the module method fails here with a NullPointerException
              // instead of reaching the caller.
              return Preconditions.checkNotNull(
                  BringConnectBrowseFragment.BringConnectBrowseModule.providesNavigator( signupFragment,  partner),
                  "Cannot return null from a non-@Nullable @Provides method");
            }

}
