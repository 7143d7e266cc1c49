/*
 * Dagger factory that hands out one of two objects from a single untyped provider. For classId 0
 * it returns the provider's value cast to the authentication manager. For any other classId it
 * treats that value as the feature toggle manager and builds the onboarding tasks toggle through
 * the companion function. That function resolves a remote key and a constructor for the toggle
 * class, reads the assigned state for the key, and passes its payload and tracking data to the
 * constructor.
 */
package ch.evtevex.bring.security.dagger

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
import ch.evtevex.bring.security.account.BringAuthenticationManager
import ch.evtevex.common.featuretoggles.FeatureToggleManager
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlin.reflect.KClass
import kotlin.reflect.KFunction

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "RAW_TYPE_CAST",
    "UNCHECKED_CAST"
)
/**
 * The provider's type is a wildcard, so the value it returns must match what classId expects; a
 * mismatch shows up as a ClassCastException inside get.
 */
class BringSecurityModule_ProvidesAuthenticationManagerFactory(
    @JvmField val bringAuthenticationManagerProvider: Provider<*>,
    @JvmField val classId: Int
) : Factory<Any> {
    // One factory class serves two providers; classId selects which one.
    override fun `get`(): Any {
        when (classId) {
            0 -> {
                // The provider's value is returned as it is, not wrapped, so this branch only
                // passes an existing binding through.
                val manager = bringAuthenticationManagerProvider.`get`() as BringAuthenticationManager
                Preconditions.checkNotNullFromProvides(manager)
                return manager
            }
            else -> return providesOnboardingTasksFeatureToggle(
                bringAuthenticationManagerProvider.`get`() as FeatureToggleManager
            )
        }
    }

    public companion object {
        /**
         * Exposes the builder as a static method, so it can be called without a factory instance.
         */
        @JvmStatic
        public fun providesOnboardingTasksFeatureToggle(
            bringFeatureToggleManager: FeatureToggleManager
        ): BringOnboardingTasksFeatureToggle {
            // The class being resolved is fixed, so the lookup below always lands on the
            // onboarding tasks entry and yields the key "onboardingTasks".
            val toggleClass: KClass<*> = BringOnboardingTasksFeatureToggle::class
            // Each toggle type maps to its remote key and constructor.
            val pair: Pair<String, KFunction<*>> = when (toggleClass) {
                // A class with no entry here falls through to the else branch and raises
                // IllegalArgumentException.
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
                    "Unknown how to create feature toggle " + BringOnboardingTasksFeatureToggle::class.simpleName
                )
            }
            val (key, constructor) = pair
            // A null assignment means no state is assigned for the key; the lines below then fall
            // back to empty maps instead of failing.
            val assignment: FeatureToggleAssignment? = bringFeatureToggleManager.getAssignedFeatureToggleState(key)
            // The constructor reference is called as a two-argument function, so each constructor
            // listed above must take the payload map first and the tracking map second; the cast
            // checks only the Function2 interface, not the parameter types.
            val function = constructor as Function2<Any?, Any?, Any?>
            // Example: with no assignment, or an assignment whose payload is null, the toggle is
            // built with an empty payload map.
            val payload = assignment?.payload ?: emptyMap()
            // Tracking data goes through FeatureToggleFactory.mapTrackingData first, and a null
            // result from it is also replaced by an empty map.
            val tracking = FeatureToggleFactory.mapTrackingData(assignment?.tracking) ?: emptyMap()
            // The result is cast back to the onboarding tasks type, which matches the constructor
            // picked above.
            return function.invoke(payload, tracking) as BringOnboardingTasksFeatureToggle
        }
    }
}
