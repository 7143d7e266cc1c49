/*
 * Creates feature toggle objects from the assignment state held by FeatureToggleManager. The
 * reified helper only forwards T::class to the KClass overload. That overload looks the class up
 * in a private table of feature id and constructor, fetches the assigned state for that id, and
 * passes its payload and mapped tracking to the constructor. The table is the only source of ids,
 * so adding a toggle means adding an entry that pairs its class with its own constructor.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.model.BringActivatorPerformanceOnMainFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringAddToListToggle
import ch.evtevex.bring.featuretoggles.model.BringCompactCardsToggle
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringListActivitystreamBadgeFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringListActivitystreamFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringListAppearanceFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle
import ch.evtevex.bring.featuretoggles.model.BringOffersTabAlternativeSortingFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringOnboardingTasksFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringPresentationModeFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringRetailerOnMainToggle
import ch.evtevex.bring.featuretoggles.model.MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle
import ch.evtevex.bring.featuretoggles.model.UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle
import ch.evtevex.common.featuretoggles.FeatureToggleManager
import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import kotlin.reflect.KClass

/**
 * Builds a toggle from the payload and tracking of the state assigned to it (the mapping the
 * generated `BringFeatureToggleModule_Provides*FeatureToggleFactory` classes inline). Without an
 * assignment the toggle gets empty maps, i.e. its defaults.
 */
inline fun <reified T : FeatureToggle> FeatureToggleManager.createFeatureToggle(): T = createFeatureToggle(T::class)

/**
 * Example: BringListAppearanceFeatureToggle resolves to "listDefaultStyles". With no assigned
 * state it is built from two empty maps, and its style properties come out null.
 */
fun <T : FeatureToggle> FeatureToggleManager.createFeatureToggle(toggleClass: KClass<T>): T {
    // Lookup is by exact KClass, so a subclass of a listed toggle, or any unlisted class, throws
    // IllegalArgumentException naming the class.
    val (featureId, constructor) = featureToggleConstructors[toggleClass]
        ?: throw IllegalArgumentException("Unknown how to create feature toggle " + toggleClass.simpleName)
    // This may be null when the id has no assignment, and the two lines below then fall back to
    // empty maps.
    val assignment = getAssignedFeatureToggleState(featureId)
    val payload: Map<String, Any?> = assignment?.payload ?: emptyMap()
    // mapTrackingData receives the raw tracking, which may be null, and a null result is replaced
    // by an empty map, so the constructor never gets null.
    val tracking: Map<String, List<FeatureToggleTracking>> = FeatureToggleFactory.mapTrackingData(assignment?.tracking) ?: emptyMap()
    // The runtime cast succeeds for every listed entry, because each one pairs a class with a
    // reference to that class's own constructor. An entry whose constructor builds another class
    // would throw ClassCastException here.
    return toggleClass.java.cast(constructor(payload, tracking))
}

/**
 * Every listed toggle must have a constructor that takes the payload map and then the tracking
 * map, in this order.
 */
private typealias FeatureToggleConstructor = (Map<String, Any?>, Map<String, List<FeatureToggleTracking>>) -> FeatureToggle

private fun toggle(featureId: String, constructor: FeatureToggleConstructor): Pair<String, FeatureToggleConstructor> = featureId to constructor

/** Toggle class -> its feature id and constructor. */
private val featureToggleConstructors: Map<KClass<out FeatureToggle>, Pair<String, FeatureToggleConstructor>> = mapOf(
    BringOffersTabAlternativeSortingFeatureToggle::class to toggle("offersDiscountsAlternativeSorting", ::BringOffersTabAlternativeSortingFeatureToggle),
    BringPresentationModeFeatureToggle::class to toggle("presentationMode", ::BringPresentationModeFeatureToggle),
    BringActivatorPerformanceOnMainFeatureToggle::class to toggle("specialsActivatorMoreVisible", ::BringActivatorPerformanceOnMainFeatureToggle),
    BringListAppearanceFeatureToggle::class to toggle("listDefaultStyles", ::BringListAppearanceFeatureToggle),
    BringOnboardingTasksFeatureToggle::class to toggle("onboardingTasks", ::BringOnboardingTasksFeatureToggle),
    BringCompactCardsToggle::class to toggle("offersTabCompactDiscountAndSectionSorting", ::BringCompactCardsToggle),
    BringItemPurchaseConditionsFeatureToggle::class to toggle("itemPurchaseConditions", ::BringItemPurchaseConditionsFeatureToggle),
    BringListActivitystreamFeatureToggle::class to toggle("activityStreamExperiment", ::BringListActivitystreamFeatureToggle),
    BringRetailerOnMainToggle::class to toggle("mainNewRetailerMatchingOffersPicker", ::BringRetailerOnMainToggle),
    BringListActivitystreamBadgeFeatureToggle::class to toggle("listActivityStreamBadge", ::BringListActivitystreamBadgeFeatureToggle),
    MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle::class to toggle("mappedUserItemsToMatchMoreSponsoredProducts", ::MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle),
    UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle::class to toggle("unmappedUserItemsToMatchMoreSponsoredProducts", ::UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle),
    BringAddToListToggle::class to toggle("addToListFeatureToggle", ::BringAddToListToggle),
    BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle::class to toggle("moveBrochureCarouselBelowRecentlyUsed", ::BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle),
)
