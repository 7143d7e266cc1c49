package ch.evtevex.bring.features

import ch.evtevex.bring.features.experiments.BringExperimentManager

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev",
)
public class BringFeatureToggleModule_ProvidesBringBackendUserSettingsProcessingFactory(
  @JvmField val experimentManagerProvider: Provider<BringExperimentManager>,
) : Factory<Any> {
  override fun get(): Any = experimentManagerProvider.get()
}
