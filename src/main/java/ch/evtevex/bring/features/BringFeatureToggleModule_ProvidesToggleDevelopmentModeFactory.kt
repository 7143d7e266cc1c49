package ch.evtevex.bring.features

import ch.evtevex.bring.featuretoggles.FeatureToggle

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev",
)
public class BringFeatureToggleModule_ProvidesToggleDevelopmentModeFactory(
  @JvmField val featureManagerProvider: Provider<BringFeatureManager>,
) : Factory<Any> {
  override fun get(): Any =
      FeatureToggle(`BringFeatureToggleModule$providesToggleDevelopmentMode$1`(featureManagerProvider.get()))
}
