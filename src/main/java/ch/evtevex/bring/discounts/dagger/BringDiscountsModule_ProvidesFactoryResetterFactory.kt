/*
 * Provides the discounts preferences object from its factory, with no extra work.
 */
package ch.evtevex.bring.discounts.dagger

import ch.evtevex.bring.discounts.persistence.BringDiscountsPreferences_Factory

import dagger.internal.Factory

public class BringDiscountsModule_ProvidesFactoryResetterFactory public constructor(
  public val discountsPreferencesProvider: BringDiscountsPreferences_Factory
  ) : Factory<Any> {
  public override fun `get`(): Any {
    return discountsPreferencesProvider.get()
  }
}
