/*
 * Hands out the experiment preferences built by their generated factory, passing each get straight
 * through to that factory.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.experiments.BringExperimentPreferences
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentPreferences_Factory

import dagger.internal.Factory

class BringFeatureToggleModule_ProvidesBringFactoryResetWorkerFactory(
    userPreferencesProvider: BringExperimentPreferences_Factory) : Factory<BringExperimentPreferences> {
    @JvmField
    val userPreferencesProvider: BringExperimentPreferences_Factory

    init {
        this.userPreferencesProvider = userPreferencesProvider
    }

    override fun get(): BringExperimentPreferences {
        // The cast throws ClassCastException if the factory yields another type.
        val preferences: BringExperimentPreferences = userPreferencesProvider.get() as BringExperimentPreferences
        return preferences
    }

}
