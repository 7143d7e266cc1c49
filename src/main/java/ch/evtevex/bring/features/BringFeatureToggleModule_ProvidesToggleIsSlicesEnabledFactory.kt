package ch.evtevex.bring.features

import ch.evtevex.bring.featuretoggles.FeatureToggle
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(comments = ["https://dagger.dev"], value = ["dagger.internal.codegen.ComponentProcessor"])
class BringFeatureToggleModule_ProvidesToggleIsSlicesEnabledFactory(
  val featureManagerProvider: Provider<ch.evtevex.bring.features.BringFeatureManager>
) : Factory<FeatureToggle> {
  override fun `get`(): FeatureToggle {
    val featureManager: BringFeatureManager = featureManagerProvider.get()
    return BringFeatureToggleModule.providesToggleIsSlicesEnabled(featureManager)
  }
}
