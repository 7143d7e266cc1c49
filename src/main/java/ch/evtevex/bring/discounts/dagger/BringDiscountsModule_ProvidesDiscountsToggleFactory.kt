/*
 * Builds the discounts-on-main BinaryFeatureToggle from the availability toggle, the discounts
 * preferences and the premium manager.
 */
package ch.evtevex.bring.discounts.dagger

import ch.evtevex.bring.discounts.persistence.BringDiscountsPreferences
import ch.evtevex.bring.discounts.persistence.BringDiscountsPreferences_Factory
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle

import dagger.internal.Factory
import dagger.internal.Provider

public class BringDiscountsModule_ProvidesDiscountsToggleFactory public constructor(
  public val availableToggleProvider: BringDiscountsModule_ProvidesToggleDiscountsAvailableFactory,
  discountsPreferencesProvider: BringDiscountsPreferences_Factory,
  premiumManagerProvider: Provider<BringPremiumManager>
) : Factory<Any> {
  /**
   * Keeps the concrete factory arguments under their Provider types.
   */
  public val discountsPreferencesProvider: Provider<BringDiscountsPreferences> =
      discountsPreferencesProvider


  public val premiumManagerProvider: Provider<BringPremiumManager> = premiumManagerProvider

  public override fun `get`(): Any {
    // The availability factory returns Any, so its result is cast. A value of another type throws
    // here.
    val availableToggle = availableToggleProvider.get() as BinaryFeatureToggle
    val discountsPreferences = discountsPreferencesProvider.get()
    val premiumManager = premiumManagerProvider.get()
    // Wraps the decision logic, so the decision is made on each evaluation rather than once at
    // provisioning time.
    return BinaryFeatureToggle(
        BringDiscountsModuleDiscountsOnMainEnabled(availableToggle, discountsPreferences, premiumManager))
  }
}
