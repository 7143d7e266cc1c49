/*
 * Decides whether discounts are shown on main by combining an availability toggle, premium status
 * and a stored user preference.
 */
package ch.evtevex.bring.discounts.dagger

import ch.evtevex.bring.discounts.persistence.BringDiscountsPreferences
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle

public class BringDiscountsModuleDiscountsOnMainEnabled public constructor(
    public val availableToggle: BinaryFeatureToggle,
    public val discountsPreferences: BringDiscountsPreferences,
    public val premiumManager: BringPremiumManager
) : Function0<Boolean> {
  public override fun `invoke`(): Boolean {
    // When discounts are not available, the result is false whatever the stored preference says.
    if (!availableToggle.isEnabled) {
      return false
    }
    val hasPremium = premiumManager.hasPremium()
    // discounts on main are on by default only for users without premium
    return discountsPreferences.preferences.readBooleanPreference("enabledDiscountsOnMain", !hasPremium)
  }
}
