/*
 * Turns a classId and one untyped provider into an injected object, casting the provider's result
 * to whatever type the chosen branch needs. On the toggle branch, data flows from the manager's
 * assigned state for a key, through payload and tracking extraction, into a constructor called
 * through a function reference. Nothing is cached here: every get() call builds a fresh object.
 */
package ch.evtevex.bring.listthemes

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
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment

import dagger.internal.Factory
import dagger.internal.Provider

import kotlin.reflect.KClass

/**
 * Shared factory: class id 0 builds the [BringAppListThemeProvider] from a context,
 * any other id builds the list appearance feature toggle from a [FeatureToggleManager].
 */
class BringAppListThemeProvider_Factory(
    @JvmField val contextProvider: Provider<*>,
    @JvmField val classId: Int
) : Factory<Any> {

    /**
     * A mismatched provider fails at the cast with ClassCastException, for example a
     * FeatureToggleManager provider paired with classId 0.
     */
    override fun get(): Any = when (classId) {
        0 -> {
            val context = contextProvider.get() as Context
            // A new provider is constructed on each call, so any single-instance behaviour has to
            // come from scoping outside this factory.
            BringAppListThemeProvider(context)
        }
        else -> providesListStylesFeatureToggle(contextProvider.get() as FeatureToggleManager)
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method on the factory class for Java callers.
         */
        @JvmStatic
        fun providesListStylesFeatureToggle(bringFeatureToggleManager: FeatureToggleManager): BringListAppearanceFeatureToggle {
            // Resolve the toggle key and constructor for the requested toggle type
            val toggleClass: KClass<*> = BringListAppearanceFeatureToggle::class
            // Maps each toggle class to its assignment key and constructor reference. With
            // toggleClass fixed just above, the lookup yields the pair "listDefaultStyles" and
            // BringListAppearanceFeatureToggle's constructor.
            val (toggleKey, toggleConstructor) = when (toggleClass) {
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
                    "Unknown how to create feature toggle " + BringListAppearanceFeatureToggle::class.simpleName)
            }
            // The result is nullable when no state is assigned for the key; the lines below then
            // fall back to an empty payload map and an empty tracking map.
            val assignment: FeatureToggleAssignment? =
                bringFeatureToggleManager.getAssignedFeatureToggleState(toggleKey)
            // The constructor references have differing types, so this one is cast to a
            // two-argument function. The chosen constructor must accept payload first and tracking
            // data second, or invoke fails at runtime.
            @Suppress("UNCHECKED_CAST")
            val function = toggleConstructor as (Any, Any) -> Any?
            val payload = assignment?.payload ?: emptyMap<String, Any>()
            // mapTrackingData receives null tracking when there is no assignment, and a null
            // result is replaced by an empty map on the next line.
            val trackingData = FeatureToggleFactory.mapTrackingData(assignment?.tracking)
            // The cast back to BringListAppearanceFeatureToggle holds because the constructor
            // selected above belongs to that class.
            return function.invoke(payload, trackingData ?: emptyMap<String, Any>()) as BringListAppearanceFeatureToggle
        }
    }
}
