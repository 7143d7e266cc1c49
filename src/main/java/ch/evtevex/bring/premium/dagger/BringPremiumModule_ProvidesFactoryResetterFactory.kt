/*
 * Dagger factory that passes on the BringPremiumSettings from its provider.
 */
package ch.evtevex.bring.premium.dagger

import ch.evtevex.bring.premium.configuration.BringPremiumSettings

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

public class BringPremiumModule_ProvidesFactoryResetterFactory(
  @JvmField public val premiumSettingsProvider: Provider<BringPremiumSettings>,
) : Factory<BringPremiumSettings> {
  public override fun `get`(): BringPremiumSettings {
    val premiumSettings = premiumSettingsProvider.get()
    // Throws if the provider returned null, so callers that receive the settings never receive
    // null.
    Preconditions.checkNotNullFromProvides(premiumSettings)
    return premiumSettings
  }
}
