/*
 * Declares an AndroidInjector for BringConnectAccountFragment, with a nested factory that creates
 * the injector for a given fragment instance.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.connect.ui.account.BringConnectAccountFragment;

import dagger.android.AndroidInjector;

public interface ConnectFragmentBindingModule_ProvidesBringBringConnectAccountFragment$Bring_Connect_productionRelease$BringConnectAccountFragmentSubcomponent extends AndroidInjector<BringConnectAccountFragment> {
  interface Factory extends AndroidInjector.Factory<BringConnectAccountFragment> {}
}
