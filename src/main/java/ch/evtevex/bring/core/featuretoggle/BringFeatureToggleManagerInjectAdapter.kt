/*
 * Builds the feature toggle manager for the Dagger 1 graph. `attach` resolves bindings for its
 * three collaborators. `getDependencies` lists them as get-bindings because the constructor needs
 * them. `get` constructs a manager from their current values.
 */
package ch.evtevex.bring.core.featuretoggle

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.lib.helpers.BringFeatureManager
import ch.evtevex.bring.lib.helpers.BringUserSettings
import dagger.internal.Binding
import dagger.internal.Linker

class `BringFeatureToggleManager$$InjectAdapter` : Binding<BringFeatureToggleManager>("ch.evtevex.bring.core.featuretoggle.BringFeatureToggleManager", "members/ch.evtevex.bring.core.featuretoggle.BringFeatureToggleManager", true, BringFeatureToggleManager::class.java) {

	private lateinit var featureManager: Binding<BringFeatureManager>
	private lateinit var remoteConfiguration: Binding<BringRemoteConfiguration>
	private lateinit var userSettings: Binding<BringUserSettings>

	override fun attach(linker: Linker) {
		featureManager = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringFeatureManager", BringFeatureToggleManager::class.java, javaClass.classLoader) as Binding<BringFeatureManager>
		remoteConfiguration = linker.requestBinding("ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration", BringFeatureToggleManager::class.java, javaClass.classLoader) as Binding<BringRemoteConfiguration>
		userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringFeatureToggleManager::class.java, javaClass.classLoader) as Binding<BringUserSettings>
	}

	override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
		getBindings.add(featureManager)
		getBindings.add(remoteConfiguration)
		getBindings.add(userSettings)
	}

	override fun get(): BringFeatureToggleManager {
		// Arguments follow the constructor's parameter order: feature manager, remote
		// configuration, user settings.
		return BringFeatureToggleManager(featureManager.get(), remoteConfiguration.get(), userSettings.get())
	}
}
