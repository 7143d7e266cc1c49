/*
 * Supplies a development-mode BinaryFeatureToggle whose lambda returns true exactly when
 * FeatureToggleManager reports that the APK is not signed with the live signing key. The check
 * runs when the lambda runs, not when the toggle is built.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.FeatureToggleManager
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle

import dagger.internal.Factory
import dagger.internal.Provider

class BringFeatureToggleModule_ProvidesToggleDevelopmentModeFactory(@JvmField val bringFeatureToggleManagerProvider: Provider<FeatureToggleManager>) : Factory<Any> {
    override fun get(): Any {
        val featureToggleManager = bringFeatureToggleManagerProvider.get()
        return BinaryFeatureToggle { !featureToggleManager.isApkSignedWithLiveSigningKey }
    }
}
