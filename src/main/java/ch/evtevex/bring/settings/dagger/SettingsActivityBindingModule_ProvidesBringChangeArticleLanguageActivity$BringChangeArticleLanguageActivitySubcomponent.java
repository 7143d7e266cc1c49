/*
 * Dagger Android subcomponent that injects the members of a BringChangeArticleLanguageActivity.
 */
package ch.evtevex.bring.settings.dagger;

import ch.evtevex.bring.settings.ui.lists.BringChangeArticleLanguageActivity;

import dagger.android.AndroidInjector;

public interface SettingsActivityBindingModule_ProvidesBringChangeArticleLanguageActivity$BringChangeArticleLanguageActivitySubcomponent extends AndroidInjector<BringChangeArticleLanguageActivity> {
  /**
   * Creates the subcomponent from the activity instance being injected.
   */
  interface Factory extends AndroidInjector.Factory<BringChangeArticleLanguageActivity> {}
}
