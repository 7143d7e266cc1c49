/*
 * Declares an AndroidInjector for BringConnectPayPalActivity, with a nested factory creating the
 * injector for each activity.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.connect.ui.paymentoptions.BringConnectPayPalActivity;

import dagger.android.AndroidInjector;

public interface ConnectActivityBindingModule_ProvidesBringConnectPayPalActivity$Bring_Connect_productionRelease$BringConnectPayPalActivitySubcomponent extends AndroidInjector<BringConnectPayPalActivity> {
  interface Factory extends AndroidInjector.Factory<BringConnectPayPalActivity> {}
}
