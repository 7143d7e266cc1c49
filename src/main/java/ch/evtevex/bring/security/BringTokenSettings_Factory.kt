/*
 * Builds one of two objects, picked by classId, from a single provider: 0 gives BringTokenSettings
 * over a PreferenceHelper, and any other value gives a BinaryFeatureToggle over a
 * BringFeatureManager.
 */
package ch.evtevex.bring.security

import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.persistence.preferences.PreferenceHelper

import com.braze.`Braze$$ExternalSyntheticLambda113`

import dagger.internal.Factory
import dagger.internal.Provider

class BringTokenSettings_Factory(
  @JvmField val preferencesProvider: Provider<*>,
  @JvmField val classId: Int
) : Factory<Any> {

  override fun `get`(): Any = when (classId) {
    0 -> {
      // the preferences are handed to the settings
      BringTokenSettings(preferencesProvider.get() as PreferenceHelper)
    }
    else -> {
      // The provider must supply a BringFeatureManager whenever classId is not 0, or this cast
      // throws ClassCastException.
      val featureManager = preferencesProvider.get() as BringFeatureManager
      BinaryFeatureToggle(`Braze$$ExternalSyntheticLambda113`(1, featureManager))
    }
  }
}
