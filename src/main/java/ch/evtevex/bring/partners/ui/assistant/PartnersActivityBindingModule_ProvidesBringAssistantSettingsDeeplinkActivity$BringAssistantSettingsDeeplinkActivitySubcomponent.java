/*
 * Declares the injector that fills a BringAssistantSettingsDeeplinkActivity, with a nested Factory
 * that creates such an injector for a given activity instance.
 */
package ch.evtevex.bring.partners.ui.assistant;

import dagger.android.AndroidInjector;

public interface PartnersActivityBindingModule_ProvidesBringAssistantSettingsDeeplinkActivity$BringAssistantSettingsDeeplinkActivitySubcomponent extends AndroidInjector<BringAssistantSettingsDeeplinkActivity> {
  interface Factory extends AndroidInjector.Factory<BringAssistantSettingsDeeplinkActivity> {}
}
