/*
 * Dagger Android subcomponent that performs member injection for BringReorderSectionsActivity.
 */
package ch.evtevex.bring.settings.dagger;

import ch.evtevex.bring.settings.ui.lists.BringReorderSectionsActivity;

import dagger.android.AndroidInjector;

public interface SettingsActivityBindingModule_ProvidesBringReorderCategoriesActivity$BringReorderSectionsActivitySubcomponent extends AndroidInjector<BringReorderSectionsActivity> {
  /**
   * The factory creates it from the activity instance to be injected.
   */
  interface Factory extends AndroidInjector.Factory<BringReorderSectionsActivity> {}
}
