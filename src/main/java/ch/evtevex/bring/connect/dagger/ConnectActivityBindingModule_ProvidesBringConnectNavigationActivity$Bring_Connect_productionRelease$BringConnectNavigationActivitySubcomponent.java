/*
 * Declares an AndroidInjector for BringConnectNavigationActivity, with a nested factory that
 * creates the injector for a given activity instance.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.connect.ui.BringConnectNavigationActivity;

import dagger.android.AndroidInjector;

public interface ConnectActivityBindingModule_ProvidesBringConnectNavigationActivity$Bring_Connect_productionRelease$BringConnectNavigationActivitySubcomponent extends AndroidInjector<BringConnectNavigationActivity> {
  interface Factory extends AndroidInjector.Factory<BringConnectNavigationActivity> {}
}
