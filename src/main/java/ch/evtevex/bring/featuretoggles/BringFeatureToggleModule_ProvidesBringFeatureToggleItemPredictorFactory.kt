/*
 * On each get, returns BringFeatureToggleModule.providesBringFeatureToggleItemPredictor applied to
 * the BringFeatureManager the provider currently yields.
 */
package ch.evtevex.bring.featuretoggles

import javax.inject.Provider

public class BringFeatureToggleModule_ProvidesBringFeatureToggleItemPredictorFactory(@JvmField public val featureManagerProvider: Provider<BringFeatureManager>) : Provider<Any> {
  override fun get(): Any = BringFeatureToggleModule.providesBringFeatureToggleItemPredictor(featureManagerProvider.get())
}
