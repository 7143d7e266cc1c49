/*
 * Supplies a discounts-availability toggle. The toggle captures a location provider and a feature
 * manager once, then runs BringDiscountsModule.isDiscountsAvailable with them each time it is
 * queried.
 */
package ch.evtevex.bring.discounts.dagger

import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.location.BringLocationProvider
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import dagger.internal.Factory
import dagger.internal.Provider

public class BringDiscountsModule_ProvidesToggleDiscountsAvailableFactory(
    @JvmField public val locationProvider: Provider<BringLocationProvider>,
    @JvmField public val featureManagerProvider: Provider<BringFeatureManager>
) : Factory<BinaryFeatureToggle> {
  public override fun `get`(): BinaryFeatureToggle {
    // Both dependencies are resolved when get() runs, not each time the toggle is evaluated.
    val provider = locationProvider.`get`()
    val manager = featureManagerProvider.`get`()
    // The toggle is evaluated on demand from the current location and feature manager
    return BinaryFeatureToggle { BringDiscountsModule.isDiscountsAvailable(provider, manager) }
  }
}
