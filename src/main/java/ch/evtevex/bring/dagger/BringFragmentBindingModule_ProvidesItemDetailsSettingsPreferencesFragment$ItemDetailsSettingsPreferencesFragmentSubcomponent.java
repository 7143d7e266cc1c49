/*
 * Declares the Dagger Android injector for ItemDetailsSettingsPreferencesFragment, whose nested
 * Factory creates an injector bound to one given fragment instance passed to it.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.itemdetail.pager.ItemDetailsSettingsPreferencesFragment;

import dagger.android.AndroidInjector;

public interface BringFragmentBindingModule_ProvidesItemDetailsSettingsPreferencesFragment$ItemDetailsSettingsPreferencesFragmentSubcomponent extends AndroidInjector<ItemDetailsSettingsPreferencesFragment> {
  public interface Factory extends AndroidInjector.Factory<ItemDetailsSettingsPreferencesFragment> {}
}
