package ch.evtevex.bring.features

import ch.evtevex.bring.features.experiments.BringExperimentPreferences

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev",
)
public class BringFeatureToggleModule_ProvidesBringFactoryResetWorkerFactory(
  @JvmField val userPreferencesProvider: Provider<BringExperimentPreferences>,
) : Factory<Any> {
  override fun get(): Any = userPreferencesProvider.get()
}
