/*
 * Creates ChangeZipCodePreferences on demand from the PreferenceHelper that the user-data
 * preferences factory yields.
 */
package ch.evtevex.bring.preferences.changezipcode;

import ch.evtevex.bring.persistence.dagger.BringPreferencesModule_ProvidesUserDataPreferencesFactory;
import ch.evtevex.common.persistence.preferences.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChangeZipCodePreferences_Factory implements Factory {
   public final Provider<PreferenceHelper> preferencesProvider;

   /**
    * Takes that concrete factory and keeps it as a plain Provider, so get() asks it for the helper
    * on every call.
    */
   public ChangeZipCodePreferences_Factory(BringPreferencesModule_ProvidesUserDataPreferencesFactory preferencesProvider) {
      this.preferencesProvider = preferencesProvider;
   }

   @Override
   public final Object get() {
      return new ChangeZipCodePreferences(preferencesProvider.get());
   }
}
