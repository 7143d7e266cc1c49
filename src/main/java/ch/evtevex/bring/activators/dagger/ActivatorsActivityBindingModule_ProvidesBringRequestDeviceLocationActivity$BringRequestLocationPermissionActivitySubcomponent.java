/*
 * Declares the Dagger subcomponent that injects a BringRequestLocationPermissionActivity; its
 * nested Factory builds that injector for a given activity instance.
 */
package ch.evtevex.bring.activators.dagger;

import ch.evtevex.bring.activators.location.BringRequestLocationPermissionActivity;

import dagger.android.AndroidInjector;

public interface ActivatorsActivityBindingModule_ProvidesBringRequestDeviceLocationActivity$BringRequestLocationPermissionActivitySubcomponent
    extends AndroidInjector<BringRequestLocationPermissionActivity> {
  interface Factory extends AndroidInjector.Factory<BringRequestLocationPermissionActivity> {}
}
