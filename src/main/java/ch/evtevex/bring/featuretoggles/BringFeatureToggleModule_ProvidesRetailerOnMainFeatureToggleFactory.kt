/*
 * Builds the retailer-on-main feature toggle for Dagger by reading the toggle's assignment from a
 * FeatureToggleManager and constructing the toggle from that assignment's payload and mapped
 * tracking data. Each get call fetches the manager from the injected provider. A shared when table
 * pairs every known toggle class with its assignment key and constructor reference. The fixed
 * subject selects the key "mainNewRetailerMatchingOffersPicker". A missing assignment or missing
 * tracking data becomes an empty map, so a toggle is constructed either way.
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
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment

import dagger.internal.Factory
import dagger.internal.Provider

import kotlin.Pair

/**
 * The factory holds only the manager provider and is typed as Factory<Any>, so the toggle reaches
 * callers as Any.
 */
class BringFeatureToggleModule_ProvidesRetailerOnMainFeatureToggleFactory(@JvmField val bringFeatureToggleManagerProvider: Provider<FeatureToggleManager>) : Factory<Any> {

    /**
     * The constructor reference is invoked at the end of every call, so each call yields a fresh
     * toggle.
     */
    override fun get(): Any {
        val manager = bringFeatureToggleManagerProvider.get()
        // Resolve the toggle key and the constructor for the requested toggle type
        val (key, create) = when (BringRetailerOnMainToggle::class) {
            BringPresentationModeFeatureToggle::class -> Pair("presentationMode", ::BringPresentationModeFeatureToggle)
            BringActivatorPerformanceOnMainFeatureToggle::class -> Pair("specialsActivatorMoreVisible", ::BringActivatorPerformanceOnMainFeatureToggle)
            BringListAppearanceFeatureToggle::class -> Pair("listDefaultStyles", ::BringListAppearanceFeatureToggle)
            BringOnboardingTasksFeatureToggle::class -> Pair("onboardingTasks", ::BringOnboardingTasksFeatureToggle)
            BringCompactCardsToggle::class -> Pair("offersTabCompactDiscountAndSectionSorting", ::BringCompactCardsToggle)
            BringItemPurchaseConditionsFeatureToggle::class -> Pair("itemPurchaseConditions", ::BringItemPurchaseConditionsFeatureToggle)
            BringRetailerOnMainToggle::class -> Pair("mainNewRetailerMatchingOffersPicker", ::BringRetailerOnMainToggle)
            BringListActivitystreamBadgeFeatureToggle::class -> Pair("listActivityStreamBadge", ::BringListActivitystreamBadgeFeatureToggle)
            BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle::class -> Pair("moveBrochureCarouselBelowRecentlyUsed", ::BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle)
            UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle::class -> Pair("unmappedUserItemsToMatchMoreSponsoredProducts", ::UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle)
            BringAddToListToggle::class -> Pair("addToListFeatureToggle", ::BringAddToListToggle)
            MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle::class -> Pair("mappedUserItemsToMatchMoreSponsoredProducts", ::MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle)
            else -> throw IllegalArgumentException("Unknown how to create feature toggle " + BringRetailerOnMainToggle::class.simpleName)
        }
        // A null assignment means nothing is assigned for the key, and the following lines
        // substitute empty maps for it.
        val assignment: FeatureToggleAssignment? = manager.getAssignedFeatureToggleState(key)
        val payload = assignment?.payload ?: emptyMap()
        // Tracking data goes through FeatureToggleFactory.mapTrackingData first; if that returns
        // null, an empty map is used.
        val tracking = FeatureToggleFactory.mapTrackingData(assignment?.tracking) ?: emptyMap()
        // create's result type is widened by the mix of constructors in the table. The cast
        // narrows it back and would throw ClassCastException if the chosen branch produced a
        // different class.
        return create(payload, tracking) as BringRetailerOnMainToggle
    }
}
