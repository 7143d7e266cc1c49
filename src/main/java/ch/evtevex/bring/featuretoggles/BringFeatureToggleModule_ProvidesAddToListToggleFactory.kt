/*
 * Builds the add-to-list toggle for dependency injection from the state the toggle manager assigns
 * to its id. get takes the manager from the provider and passes it to providesAddToListToggle.
 * That method maps the toggle class to its string id and constructor, looks up the assigned state,
 * and calls the constructor with the state's payload and tracking maps. When no state is assigned,
 * the toggle is built from two empty maps.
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

import kotlin.reflect.KClass
import kotlin.reflect.KFunction

class BringFeatureToggleModule_ProvidesAddToListToggleFactory(
    bringFeatureToggleManagerProvider: Provider<FeatureToggleManager>) : Factory<BringAddToListToggle> {
    @JvmField
    val bringFeatureToggleManagerProvider: Provider<FeatureToggleManager>

    init {
        this.bringFeatureToggleManagerProvider = bringFeatureToggleManagerProvider
    }

    /**
     * Each get asks the provider for the manager and builds a new toggle object.
     */
    override fun get(): BringAddToListToggle {
        return providesAddToListToggle(bringFeatureToggleManagerProvider.get())
    }

    companion object {

        @JvmStatic
        fun providesAddToListToggle(bringFeatureToggleManager: FeatureToggleManager): BringAddToListToggle {
            // Resolves the toggle's key and constructor from its class
            val kClass: KClass<*> = BringAddToListToggle::class
            // With kClass set to BringAddToListToggle, this selects the id
            // "addToListFeatureToggle" and that class's constructor. A class not listed here
            // throws IllegalArgumentException.
            val pair: Pair<String, KFunction<*>> = when (kClass) {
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
                    "Unknown how to create feature toggle " + BringAddToListToggle::class.simpleName)
            }
            val (featureToggleId, constructor) = pair
            // The state may be null when nothing is assigned for the id, and both reads below
            // handle that.
            val assignedFeatureToggleState = bringFeatureToggleManager.getAssignedFeatureToggleState(featureToggleId)
            @Suppress("UNCHECKED_CAST")
            val function = constructor as Function2<Map<*, *>, Map<*, *>, Any?>
            // No state means an empty payload map.
            val payload = assignedFeatureToggleState?.payload ?: emptyMap<Any, Any>()
            // Tracking is empty when there is no state or when mapTrackingData returns null.
            val tracking = FeatureToggleFactory.mapTrackingData(assignedFeatureToggleState?.tracking)
                ?: emptyMap<Any, Any>()
            // The cast back is needed because the invoked function returns Any?.
            return function.invoke(payload, tracking) as BringAddToListToggle
        }

    }

}
