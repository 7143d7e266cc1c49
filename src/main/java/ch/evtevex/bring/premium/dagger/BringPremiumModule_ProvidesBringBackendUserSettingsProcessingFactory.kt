/*
 * Dagger factory that passes on the BringPremiumManager from its provider.
 */
package ch.evtevex.bring.premium.dagger

import ch.evtevex.bring.premium.BringPremiumManager

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

public class BringPremiumModule_ProvidesBringBackendUserSettingsProcessingFactory(
  @JvmField public val premiumManagerProvider: Provider<BringPremiumManager>,
) : Factory<BringPremiumManager> {
  public override fun `get`(): BringPremiumManager {
    val premiumManager = premiumManagerProvider.get()
    // Throws if the provider returned null, so callers that receive the manager never receive
    // null.
    Preconditions.checkNotNullFromProvides(premiumManager)
    return premiumManager
  }
}
