/*
 * Dagger subcomponent that injects a BringBundleKioskActivity; its nested Factory creates an
 * injector for a given activity instance.
 */
package ch.evtevex.bring.bundles.dagger;

import ch.evtevex.bring.bundles.settings.BringBundleKioskActivity;

import dagger.android.AndroidInjector;

public interface BundlesActivityBindingModule_ProvidesBringBundleKioskActivity$Bring_Bundles_productionRelease$BringBundleKioskActivitySubcomponent extends AndroidInjector<BringBundleKioskActivity> {
  interface Factory extends AndroidInjector.Factory<BringBundleKioskActivity> {}
}
