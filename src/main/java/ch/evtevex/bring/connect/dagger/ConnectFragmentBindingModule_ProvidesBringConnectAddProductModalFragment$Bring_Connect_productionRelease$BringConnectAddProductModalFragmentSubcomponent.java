/*
 * Declares an AndroidInjector for BringConnectAddProductModalFragment, with a nested factory type
 * Dagger uses to create that injector for each fragment instance.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.connect.ui.addproduct.BringConnectAddProductModalFragment;

import dagger.android.AndroidInjector;

public interface ConnectFragmentBindingModule_ProvidesBringConnectAddProductModalFragment$Bring_Connect_productionRelease$BringConnectAddProductModalFragmentSubcomponent extends AndroidInjector<BringConnectAddProductModalFragment> {
  interface Factory extends AndroidInjector.Factory<BringConnectAddProductModalFragment> {}
}
