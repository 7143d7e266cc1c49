/*
 * Hands out the experiment manager built by its generated factory, passing each get straight
 * through to that factory.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.experiments.BringExperimentManager
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentManager_Factory

import dagger.internal.Factory

class BringFeatureToggleModule_ProvidesBringBackendUserSettingsProcessingFactory(
    experimentManagerProvider: BringExperimentManager_Factory) : Factory<BringExperimentManager> {
    @JvmField
    val experimentManagerProvider: BringExperimentManager_Factory

    init {
        this.experimentManagerProvider = experimentManagerProvider
    }

    override fun get(): BringExperimentManager {
        // The cast throws ClassCastException if the factory yields another type.
        val manager: BringExperimentManager = experimentManagerProvider.get() as BringExperimentManager
        return manager
    }
}
