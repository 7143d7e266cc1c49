/*
 * Declares an AndroidInjector for BringConnectAddProductsSlimActivity, with a nested factory type
 * Dagger uses to create that injector for each activity instance.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.connect.ui.recommendations.BringConnectAddProductsSlimActivity;

import dagger.android.AndroidInjector;

public interface ConnectActivityBindingModule_ProvidesBringConnectAddProductsBottomMenu$Bring_Connect_productionRelease$BringConnectAddProductsSlimActivitySubcomponent extends AndroidInjector<BringConnectAddProductsSlimActivity> {
  interface Factory extends AndroidInjector.Factory<BringConnectAddProductsSlimActivity> {}
}
