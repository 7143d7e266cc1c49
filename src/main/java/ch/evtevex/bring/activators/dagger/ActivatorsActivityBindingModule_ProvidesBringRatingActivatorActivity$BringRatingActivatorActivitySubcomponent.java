/*
 * Declares the Dagger injector for BringRatingActivatorActivity, with a nested Factory that
 * creates it for a given activity instance.
 */
package ch.evtevex.bring.activators.dagger;

import ch.evtevex.bring.activators.rating.BringRatingActivatorActivity;

import dagger.android.AndroidInjector;

public interface ActivatorsActivityBindingModule_ProvidesBringRatingActivatorActivity$BringRatingActivatorActivitySubcomponent
    extends AndroidInjector<BringRatingActivatorActivity> {
  interface Factory extends AndroidInjector.Factory<BringRatingActivatorActivity> {}
}
