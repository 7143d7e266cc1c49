package ch.evtevex.bring.connect.ui.account;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringConnectAccountFragment_BringConnectAccountBindingsModule_ProvidesNavigatorFactory implements Factory<BringConnectNavigator> {
  public static BringConnectNavigator providesNavigator(BringConnectAccountFragment fragment,
      BringConnectPartner partner) {
    BringConnectNavigator navigator = BringConnectAccountFragment.BringConnectAccountBindingsModule.providesNavigator(fragment, partner);
    // A null navigator from the module method becomes an immediate NullPointerException with this
    // message, not a later failure where it is used.
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }
}
