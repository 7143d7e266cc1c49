/*
 * Produces one of two objects, picked by classId, from a single provider. A classId of 0 wraps the
 * provided Context in a BringUserLogoutHandler. Any other value treats the provided object as a
 * FeatureToggleManager and builds a feature toggle from it. To do that, the companion function
 * maps the toggle class to an assignment key and a constructor, reads the assigned state for that
 * key, and passes its payload and tracking maps to the constructor.
 */
package ch.evtevex.bring.security.account

import android.content.Context

import ch.evtevex.bring.featuretoggles.FeatureToggleFactory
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

/**
 * One provider serves both cases, so its object must have the type that classId expects.
 */
class BringUserLogoutHandler_Factory(
  @JvmField val contextProvider: Provider<*>,
  @JvmField val classId: Int
) : Factory<Any> {
  /**
   * A wrong provider type fails here with ClassCastException.
   */
  override fun `get`(): Any = when (classId) {
    0 -> BringUserLogoutHandler(contextProvider.get() as Context)
    else -> providesItemPurchaseConditionsFeatureToggle(contextProvider.get() as FeatureToggleManager)
  }

  companion object {
    /**
     * Static so it can be called without a factory instance.
     */
    @JvmStatic
    fun providesItemPurchaseConditionsFeatureToggle(
      bringFeatureToggleManager: FeatureToggleManager
    ): BringItemPurchaseConditionsFeatureToggle {
      // resolves the assignment key and the constructor of the requested toggle type
      val (featureToggleKey, constructor) = when (BringItemPurchaseConditionsFeatureToggle::class) {
        // The subject is BringItemPurchaseConditionsFeatureToggle::class and the branches are
        // compared in order, so the match yields the key "itemPurchaseConditions" and that class's
        // constructor reference.
        BringPresentationModeFeatureToggle::class ->
          "presentationMode" to ::BringPresentationModeFeatureToggle
        BringActivatorPerformanceOnMainFeatureToggle::class ->
          "specialsActivatorMoreVisible" to ::BringActivatorPerformanceOnMainFeatureToggle
        BringListAppearanceFeatureToggle::class ->
          "listDefaultStyles" to ::BringListAppearanceFeatureToggle
        BringOnboardingTasksFeatureToggle::class ->
          "onboardingTasks" to ::BringOnboardingTasksFeatureToggle
        BringCompactCardsToggle::class ->
          "offersTabCompactDiscountAndSectionSorting" to ::BringCompactCardsToggle
        BringItemPurchaseConditionsFeatureToggle::class ->
          "itemPurchaseConditions" to ::BringItemPurchaseConditionsFeatureToggle
        BringRetailerOnMainToggle::class ->
          "mainNewRetailerMatchingOffersPicker" to ::BringRetailerOnMainToggle
        BringListActivitystreamBadgeFeatureToggle::class ->
          "listActivityStreamBadge" to ::BringListActivitystreamBadgeFeatureToggle
        BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle::class ->
          "moveBrochureCarouselBelowRecentlyUsed" to ::BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle
        UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle::class ->
          "unmappedUserItemsToMatchMoreSponsoredProducts" to ::UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle
        BringAddToListToggle::class ->
          "addToListFeatureToggle" to ::BringAddToListToggle
        MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle::class ->
          "mappedUserItemsToMatchMoreSponsoredProducts" to ::MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle
        else -> throw IllegalArgumentException(
          "Unknown how to create feature toggle ${BringItemPurchaseConditionsFeatureToggle::class.simpleName}"
        )
      }
      // Null here means no state is assigned for the key; the safe calls below then fall back to
      // empty maps.
      val assignedFeatureToggleState = bringFeatureToggleManager.getAssignedFeatureToggleState(featureToggleKey)
      // The constructor is called with two arguments, payload first and tracking second.
      @Suppress("UNCHECKED_CAST")
      val create = constructor as (Any, Any) -> Any?
      val payload = assignedFeatureToggleState?.payload ?: emptyMap<String, Any>()
      // The raw tracking data passes through FeatureToggleFactory.mapTrackingData; a null result
      // from it becomes an empty map.
      val tracking = FeatureToggleFactory.mapTrackingData(assignedFeatureToggleState?.tracking) ?: emptyMap<String, Any>()
      // The created object is cast back to the declared return type; a constructor that yields
      // another type throws ClassCastException here.
      return create(payload, tracking) as BringItemPurchaseConditionsFeatureToggle
    }
  }
}
