/*
 * Declares an AndroidInjector for BringConnectLoginBrackActivity, with a nested factory that
 * creates the injector for a given activity instance.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.connect.ui.loginbrack.BringConnectLoginBrackActivity;

import dagger.android.AndroidInjector;

public interface ConnectActivityBindingModule_ProvidesBringConnectLoginBrackActivity$Bring_Connect_productionRelease$BringConnectLoginBrackActivitySubcomponent extends AndroidInjector<BringConnectLoginBrackActivity> {
  interface Factory extends AndroidInjector.Factory<BringConnectLoginBrackActivity> {}
}
