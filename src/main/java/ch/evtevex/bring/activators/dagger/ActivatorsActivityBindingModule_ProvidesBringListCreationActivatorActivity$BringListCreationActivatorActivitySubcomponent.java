/*
 * Declares the Dagger subcomponent that injects a BringListCreationActivatorActivity; its nested
 * Factory builds the injector from the activity instance.
 */
package ch.evtevex.bring.activators.dagger;

import ch.evtevex.bring.activators.list.BringListCreationActivatorActivity;

import dagger.android.AndroidInjector;

public interface ActivatorsActivityBindingModule_ProvidesBringListCreationActivatorActivity$BringListCreationActivatorActivitySubcomponent
    extends AndroidInjector<BringListCreationActivatorActivity> {
  interface Factory extends AndroidInjector.Factory<BringListCreationActivatorActivity> {}
}
