/*
 * Builds, on each get() call, either a sponsored-list tracking manager or a mapped-user-items
 * feature toggle, depending on the classId fixed at construction. For the toggle, the one provider
 * is read as a FeatureToggleManager. The toggle class is mapped to its remote key and constructor,
 * and the manager's assignment for that key supplies the payload and tracking data passed to that
 * constructor. Because one provider field serves both roles, the provider's product must match the
 * classId, or a cast in get() fails.
 */
package ch.evtevex.bring.listthemes

import ch.evtevex.bring.core.tracking.BringSponsoredListAdTracker
import ch.evtevex.bring.core.tracking.BringSponsoredListAdTracker_Factory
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
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import dagger.internal.Factory
import dagger.internal.Provider
import kotlin.reflect.KClass
import kotlin.reflect.KFunction

class BringSponsoredListsTrackingManager_Factory : Factory<Any> {
  // 0 builds the tracking manager, any other value builds the sponsored products feature toggle
  @JvmField val classId: Int
  /**
   * For classId 0 this must be the ad tracker factory itself; for any other id, a provider
   * yielding a FeatureToggleManager. get() casts it with no check beforehand, so a wrong pairing
   * throws ClassCastException.
   */
  @JvmField val sponsoredListAdTrackerProvider: Provider<*>

  constructor(sponsoredListAdTrackerProvider: Provider<*>, classId: Int) {
    this.classId = classId
    this.sponsoredListAdTrackerProvider = sponsoredListAdTrackerProvider
  }

  override fun get(): Any {
    when (classId) {
      0 -> {
        // The provider is cast to the concrete factory type rather than used as a plain Provider,
        // so passing any other provider with id 0 fails here.
        val tracker = (sponsoredListAdTrackerProvider as BringSponsoredListAdTracker_Factory).get() as BringSponsoredListAdTracker
        return BringSponsoredListsTrackingManager(tracker)
      }
      else -> {
        val manager = sponsoredListAdTrackerProvider.get() as FeatureToggleManager
        // The class is a constant, so only the last branch of the lookup below can match, and the
        // else branch that throws is never reached from here.
        val toggleClass: KClass<*> = MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle::class
        // Looks up the toggle key and constructor for the requested toggle class
        val pair: Pair<String, KFunction<*>> = when (toggleClass) {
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
          else -> throw IllegalArgumentException("Unknown how to create feature toggle " + toggleClass.simpleName)
        }
        // Null when the manager has no assignment for the key.
        val assignedFeatureToggleState: FeatureToggleAssignment? = manager.getAssignedFeatureToggleState(pair.first)
        // The constructor reference is treated as a function of (payload, tracking). The cast is
        // unchecked, so a constructor with a different parameter count would fail only when
        // called.
        @Suppress("UNCHECKED_CAST")
        val function = pair.second as (Any?, Any?) -> Any?
        val payload = assignedFeatureToggleState?.payload ?: emptyMap()
        // A missing assignment or missing tracking data both end up as an empty tracking map.
        val tracking = FeatureToggleFactory.mapTrackingData(assignedFeatureToggleState?.tracking) ?: emptyMap()
        // The result of the mapped constructor is cast back to the fixed toggle type, so the cast
        // always agrees with the branch chosen above.
        return function(payload, tracking) as MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle
      }
    }
  }
}
