/*
 * Subcomponent contract through which Dagger's Android support injects a BringPantryActivity; the
 * nested Factory creates the injector for each activity instance.
 */
package ch.evtevex.bring.suggestions.dagger;

import ch.evtevex.bring.suggestions.ui.BringPantryActivity;

import dagger.android.AndroidInjector;

public interface SuggestionsActivityBindingModule_ProvidesBringPantryActivity$BringPantryActivitySubcomponent extends AndroidInjector<BringPantryActivity> {

  interface Factory extends AndroidInjector.Factory<BringPantryActivity> { }
}
