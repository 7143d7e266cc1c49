/*
 * Dagger Android subcomponent that injects the members of BringListSettingsListChooserActivity.
 */
package ch.evtevex.bring.settings.dagger;

import ch.evtevex.bring.settings.ui.lists.BringListSettingsListChooserActivity;

import dagger.android.AndroidInjector;

public interface SettingsActivityBindingModule_ProvidesBringListSettingsListChooserActivity$BringListSettingsListChooserActivitySubcomponent extends AndroidInjector<BringListSettingsListChooserActivity> {
  /**
   * Dagger invokes this factory with the activity instance to obtain the matching injector.
   */
  interface Factory extends AndroidInjector.Factory<BringListSettingsListChooserActivity> {}
}
