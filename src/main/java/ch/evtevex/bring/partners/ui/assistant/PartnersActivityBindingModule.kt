/*
 * Registers dagger.android injectors for two voice-assistant list sync activities, each injected
 * through its own generated subcomponent.
 */
package ch.evtevex.bring.partners.ui.assistant

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The voice-assistant list sync screens that dagger.android injects.
 */
@Module
abstract class PartnersActivityBindingModule {

	/**
	 * No modules are listed, so only bindings of the parent component reach this activity.
	 */
	@ContributesAndroidInjector
	abstract fun providesBringAssistantListsEnableSyncActivity(): BringAssistantListsEnableSyncActivity

	@ContributesAndroidInjector
	abstract fun providesBringAssistantSettingsDeeplinkActivity(): BringAssistantSettingsDeeplinkActivity
}
