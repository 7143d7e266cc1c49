package ch.evtevex.bring.features

import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.lib.preferences.BringUserSettings

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev",
)
public class BringFeatureToggleModule_ProvidesSuggestedSpecificationsFactory(
  @JvmField val userSettingsProvider: Provider<BringUserSettings>,
  @JvmField val featureManagerProvider: Provider<BringFeatureManager>,
) : Factory<FeatureToggle> {
  override fun get(): FeatureToggle {
    val settings = userSettingsProvider.get()
    val featureManager = featureManagerProvider.get()
    return FeatureToggle(`BringFeatureToggleModule$providesSuggestedSpecifications$1`(featureManager, settings))
  }
}
