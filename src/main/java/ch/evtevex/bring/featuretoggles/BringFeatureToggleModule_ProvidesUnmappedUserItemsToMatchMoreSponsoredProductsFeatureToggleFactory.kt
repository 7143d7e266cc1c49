/*
 * Builds the feature toggle object for the unmapped-user-items sponsored-products feature each
 * time the injection framework asks for one. When asked, it takes the toggle manager from the
 * provider, looks up the toggle's backend key and constructor, and reads the assigned state for
 * that key. It then passes the payload and the mapped tracking data to the constructor. A missing
 * assignment or missing tracking data becomes an empty map, so a toggle is still built with no
 * values.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.model.BringActivatorPerformanceOnMainFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringAddToListToggle
import ch.evtevex.bring.featuretoggles.model.BringCompactCardsToggle
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringListActivitystreamBadgeFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringListAppearanceFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle
import ch.evtevex.bring.featuretoggles.model.BringOnboardingTasksFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringPresentationModeFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringRetailerOnMainToggle
import ch.evtevex.bring.featuretoggles.model.MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle
import ch.evtevex.bring.featuretoggles.model.UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle
import ch.evtevex.common.featuretoggles.FeatureToggleManager
import dagger.internal.Factory
import dagger.internal.Provider

class BringFeatureToggleModule_ProvidesUnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggleFactory : Factory<UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle> {
  /**
   * The manager is not fetched in the constructor. It is fetched from this provider on each call
   * to get().
   */
  val bringFeatureToggleManagerProvider: Provider<FeatureToggleManager>

  constructor(bringFeatureToggleManagerProvider: Provider<FeatureToggleManager>) {
    this.bringFeatureToggleManagerProvider = bringFeatureToggleManagerProvider
  }

  override fun get(): UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle {
    // Nothing is cached here, so every call to get() asks the provider again and returns a new
    // toggle instance.
    val bringFeatureToggleManager = bringFeatureToggleManagerProvider.get()
    // The class is fixed, so the lookup below always takes the branch that maps it to the
    // "unmappedUserItemsToMatchMoreSponsoredProducts" key and this toggle's own constructor.
    val toggleClass = UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle::class
    // Maps the toggle type to its backend key and its constructor
    val (toggleKey, constructor) = when (toggleClass) {
      BringPresentationModeFeatureToggle::class -> "presentationMode" to ::BringPresentationModeFeatureToggle
      BringActivatorPerformanceOnMainFeatureToggle::class -> "specialsActivatorMoreVisible" to ::BringActivatorPerformanceOnMainFeatureToggle
      BringListAppearanceFeatureToggle::class -> "listDefaultStyles" to ::BringListAppearanceFeatureToggle
      BringOnboardingTasksFeatureToggle::class -> "onboardingTasks" to ::BringOnboardingTasksFeatureToggle
      BringCompactCardsToggle::class -> "offersTabCompactDiscountAndSectionSorting" to ::BringCompactCardsToggle
      BringItemPurchaseConditionsFeatureToggle::class -> "itemPurchaseConditions" to ::BringItemPurchaseConditionsFeatureToggle
      BringRetailerOnMainToggle::class -> "mainNewRetailerMatchingOffersPicker" to ::BringRetailerOnMainToggle
      BringListActivitystreamBadgeFeatureToggle::class -> "listActivityStreamBadge" to ::BringListActivitystreamBadgeFeatureToggle
      BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle::class -> "moveBrochureCarouselBelowRecentlyUsed" to ::BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle
      UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle::class -> "unmappedUserItemsToMatchMoreSponsoredProducts" to ::UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle
      BringAddToListToggle::class -> "addToListFeatureToggle" to ::BringAddToListToggle
      MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle::class -> "mappedUserItemsToMatchMoreSponsoredProducts" to ::MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle
      else -> throw IllegalArgumentException("Unknown how to create feature toggle ${toggleClass.simpleName}")
    }
    // The result is nullable: when the manager has no state for the key, both payload and tracking
    // below fall back to empty maps.
    val assignment = bringFeatureToggleManager.getAssignedFeatureToggleState(toggleKey)
    val payload = assignment?.payload ?: emptyMap()
    // Tracking data is converted by FeatureToggleFactory.mapTrackingData. A null result from it is
    // also replaced by an empty map, so the constructor never receives null.
    val tracking = FeatureToggleFactory.mapTrackingData(assignment?.tracking) ?: emptyMap()
    // The constructor reference comes out of the lookup with a general type, so the result is
    // cast. Here it is this toggle's own constructor, so the cast matches.
    return constructor(payload, tracking) as UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle
  }
}
