/*
 * Declares an AndroidInjector for BringConnectSettingsActivity, with a nested factory that creates
 * the injector for a given activity instance.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.connect.ui.settings.BringConnectSettingsActivity;

import dagger.android.AndroidInjector;

public interface ConnectActivityBindingModule_ProvidesBringConnectSettingsActivity$Bring_Connect_productionRelease$BringConnectSettingsActivitySubcomponent extends AndroidInjector<BringConnectSettingsActivity> {
  interface Factory extends AndroidInjector.Factory<BringConnectSettingsActivity> {}
}
