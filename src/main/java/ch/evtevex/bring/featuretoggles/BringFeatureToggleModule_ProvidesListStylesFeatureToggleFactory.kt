/*
 * Produces the list appearance toggle, BringListAppearanceFeatureToggle, for injection. get
 * obtains a FeatureToggleManager from the provider and delegates to the static method. That method
 * resolves the remote key and constructor for the type, reads the assigned state, and passes the
 * payload and converted tracking data to the constructor. Absent state or tracking becomes empty
 * maps rather than an error.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.model.BringActivatorPerformanceOnMainFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringCompactCardsToggle
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringListActivitystreamBadgeFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringListAppearanceFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringOnboardingTasksFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringPresentationModeFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringRetailerOnMainToggle
import ch.evtevex.common.featuretoggles.FeatureToggleManager
import javax.inject.Provider
import kotlin.reflect.KFunction

/**
 * Injectable Provider whose get delegates to the companion method using a freshly obtained
 * manager.
 */
public class BringFeatureToggleModule_ProvidesListStylesFeatureToggleFactory(@JvmField public val bringFeatureToggleManagerProvider: Provider<FeatureToggleManager>) : Provider<Any> {
  override fun get(): Any = providesListStylesFeatureToggle(bringFeatureToggleManagerProvider.get())

  public companion object {
    // Static so callers can build the toggle directly from a manager without creating the
    // provider.
    @JvmStatic
    public fun providesListStylesFeatureToggle(bringFeatureToggleManager: FeatureToggleManager): BringListAppearanceFeatureToggle {
      val toggleClass = BringListAppearanceFeatureToggle::class
      // Remote toggle key and creator for the requested toggle type
      val pair: Pair<String, KFunction<Any>> = when (toggleClass) {
        BringPresentationModeFeatureToggle::class -> "presentationMode" to ::BringPresentationModeFeatureToggle
        BringActivatorPerformanceOnMainFeatureToggle::class -> "specialsActivatorMoreVisible" to ::BringActivatorPerformanceOnMainFeatureToggle
        // This is the branch that matches toggleClass, giving the key "listDefaultStyles" and the
        // BringListAppearanceFeatureToggle constructor.
        BringListAppearanceFeatureToggle::class -> "listDefaultStyles" to ::BringListAppearanceFeatureToggle
        BringOnboardingTasksFeatureToggle::class -> "onboardingTasks" to ::BringOnboardingTasksFeatureToggle
        BringCompactCardsToggle::class -> "offersTabCompactDiscountAndSectionSorting" to ::BringCompactCardsToggle
        BringItemPurchaseConditionsFeatureToggle::class -> "itemPurchaseConditions" to ::BringItemPurchaseConditionsFeatureToggle
        BringRetailerOnMainToggle::class -> "mainNewRetailerMatchingOffersPicker" to ::BringRetailerOnMainToggle
        BringListActivitystreamBadgeFeatureToggle::class -> "listActivityStreamBadge" to ::BringListActivitystreamBadgeFeatureToggle
        else -> throw IllegalArgumentException("Unknown how to create feature toggle " + BringListAppearanceFeatureToggle::class.simpleName)
      }
      val (key, creator) = pair
      // A null assignment means nothing has been assigned under "listDefaultStyles".
      val assignment = bringFeatureToggleManager.getAssignedFeatureToggleState(key)
      // Casting the reference to a two-argument function throws ClassCastException if the
      // constructor's arity is not two.
      @Suppress("UNCHECKED_CAST")
      val create = creator as (Any, Any) -> Any?
      val payload = assignment?.payload ?: emptyMap()
      // Converts the assignment's tracking data through FeatureToggleFactory, and a null result
      // becomes an empty map.
      val trackingData = FeatureToggleFactory.mapTrackingData(assignment?.tracking) ?: emptyMap()
      // Example: a null assignment yields BringListAppearanceFeatureToggle(emptyMap(),
      // emptyMap()).
      return create(payload, trackingData) as BringListAppearanceFeatureToggle
    }
  }
}
