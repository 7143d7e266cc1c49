/*
 * Declares the Dagger injector for BringGeoLocationActivity, with a nested Factory that creates it
 * for a given activity instance.
 */
package ch.evtevex.bring.activators.dagger;

import ch.evtevex.bring.activators.location.BringGeoLocationActivity;

import dagger.android.AndroidInjector;

public interface ActivatorsActivityBindingModule_ProvidesBringGeoLocationActivity$BringGeoLocationActivitySubcomponent
    extends AndroidInjector<BringGeoLocationActivity> {
  interface Factory extends AndroidInjector.Factory<BringGeoLocationActivity> {}
}
