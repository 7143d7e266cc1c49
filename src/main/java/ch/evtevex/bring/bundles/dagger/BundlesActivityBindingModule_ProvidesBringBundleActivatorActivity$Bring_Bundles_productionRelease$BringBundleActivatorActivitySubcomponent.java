/*
 * Dagger subcomponent that injects a BringBundleActivatorActivity; its nested Factory creates an
 * injector for a given activity instance.
 */
package ch.evtevex.bring.bundles.dagger;

import ch.evtevex.bring.bundles.activator.BringBundleActivatorActivity;

import dagger.android.AndroidInjector;

public interface BundlesActivityBindingModule_ProvidesBringBundleActivatorActivity$Bring_Bundles_productionRelease$BringBundleActivatorActivitySubcomponent extends AndroidInjector<BringBundleActivatorActivity> {
  interface Factory extends AndroidInjector.Factory<BringBundleActivatorActivity> {}
}
