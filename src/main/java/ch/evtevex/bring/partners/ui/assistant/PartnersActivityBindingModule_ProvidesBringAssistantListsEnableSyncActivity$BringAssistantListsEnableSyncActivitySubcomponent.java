/*
 * Declares the injector that fills a BringAssistantListsEnableSyncActivity, with a nested Factory
 * that creates such an injector for a given activity instance.
 */
package ch.evtevex.bring.partners.ui.assistant;

import dagger.android.AndroidInjector;

public interface PartnersActivityBindingModule_ProvidesBringAssistantListsEnableSyncActivity$BringAssistantListsEnableSyncActivitySubcomponent extends AndroidInjector<BringAssistantListsEnableSyncActivity> {
  interface Factory extends AndroidInjector.Factory<BringAssistantListsEnableSyncActivity> {}
}
