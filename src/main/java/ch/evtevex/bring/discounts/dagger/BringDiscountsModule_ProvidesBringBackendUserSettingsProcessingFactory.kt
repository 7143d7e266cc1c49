/*
 * Provides the discounts manager from its own provider, returning that same instance unchanged.
 */
package ch.evtevex.bring.discounts.dagger

import ch.evtevex.bring.discounts.BringDiscountsManager

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

public class BringDiscountsModule_ProvidesBringBackendUserSettingsProcessingFactory public constructor(
  public val discountsManagerProvider: Provider<BringDiscountsManager>
  ) : Factory<Any> {
  public override fun `get`(): Any {
    val discountsManager = discountsManagerProvider.get()
    // checkNotNullFromProvides throws if the provider gave null.
    return Preconditions.checkNotNullFromProvides(discountsManager)
  }
}
