/*
 * Declares an AndroidInjector for BringConnectAddProductFragment, with a nested factory that
 * creates the injector for a given fragment instance.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.connect.ui.addproduct.BringConnectAddProductFragment;

import dagger.android.AndroidInjector;

public interface ConnectFragmentBindingModule_ProvidesBringConnectAddProductFragment$Bring_Connect_productionRelease$BringConnectAddProductFragmentSubcomponent extends AndroidInjector<BringConnectAddProductFragment> {
  interface Factory extends AndroidInjector.Factory<BringConnectAddProductFragment> {}
}
