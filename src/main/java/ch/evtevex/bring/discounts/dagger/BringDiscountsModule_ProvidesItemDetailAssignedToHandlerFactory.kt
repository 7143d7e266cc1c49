/*
 * Provides the discounts local store from its provider, with a null check and no other change.
 */
package ch.evtevex.bring.discounts.dagger

import ch.evtevex.bring.discounts.rest.BringDiscountsLocalStore

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

public class BringDiscountsModule_ProvidesItemDetailAssignedToHandlerFactory public constructor(
  public val discountsLocalStoreProvider: Provider<BringDiscountsLocalStore>
  ) : Factory<Any> {
  public override fun `get`(): Any {
    val discountsLocalStore = discountsLocalStoreProvider.get()
    // checkNotNullFromProvides throws if the provider gave null.
    return Preconditions.checkNotNullFromProvides(discountsLocalStore)
  }
}
