/*
 * Builds either a list theme manager or a feature-toggle object, chosen by the integer id given at
 * construction, with one provider supplying the dependency for both. For id 0 the provider's value
 * feeds the BringListThemeManager constructor. For any other id the value is treated as a
 * FeatureToggleManager and handed to the companion function. That function resolves the toggle's
 * remote name and constructor, reads the state the manager has assigned under that name, and
 * builds the toggle from its payload and tracking data, using empty maps where nothing is
 * assigned.
 */
package ch.evtevex.bring.listthemes.common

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

// classId selects which binding this shared factory provides
class BringListThemeManager_Factory(
    val bringThemeProvider: Provider<*>,
    val classId: Int,
) : Factory<Any?> {

    /**
     * The provider's value is cast without a check, so a value of the wrong type for the given id
     * fails here with a ClassCastException. Every id other than 0, including negative ones, takes
     * the toggle branch.
     */
    override fun get(): Any? {
        return when (classId) {
            0 -> BringListThemeManager(bringThemeProvider.get() as BringListThemeProvider)
            else -> BringListThemeManager_Factory.providesMoveBrochureCarouselBelowRecentlyUsedOnMainToggle(
                bringFeatureToggleManager = bringThemeProvider.get() as FeatureToggleManager,
            )
        }
    }

    companion object {

        /**
         * Exposed as a static method so Java callers can call it on the class itself, as Kotlin
         * callers do.
         */
        @JvmStatic
        fun providesMoveBrochureCarouselBelowRecentlyUsedOnMainToggle(
            bringFeatureToggleManager: FeatureToggleManager,
        ): BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle {
            // The when subject is a fixed class literal, so the pair resolved is the
            // "moveBrochureCarouselBelowRecentlyUsed" name with its constructor lambda. Every
            // entry pairs a remote toggle name with a lambda taking payload and tracking maps, and
            // a class with no entry would throw IllegalArgumentException.
            val (toggleName, factory) = when (BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle::class) {
                BringPresentationModeFeatureToggle::class -> "presentationMode" to { payload: Map<String, Any?>, tracking: Map<String, Any?> ->
                    BringPresentationModeFeatureToggle(payload, tracking)
                }

                BringActivatorPerformanceOnMainFeatureToggle::class -> "specialsActivatorMoreVisible" to { payload: Map<String, Any?>, tracking: Map<String, Any?> ->
                    BringActivatorPerformanceOnMainFeatureToggle(payload, tracking)
                }

                BringListAppearanceFeatureToggle::class -> "listDefaultStyles" to { payload: Map<String, Any?>, tracking: Map<String, Any?> ->
                    BringListAppearanceFeatureToggle(payload, tracking)
                }

                BringOnboardingTasksFeatureToggle::class -> "onboardingTasks" to { payload: Map<String, Any?>, tracking: Map<String, Any?> ->
                    BringOnboardingTasksFeatureToggle(payload, tracking)
                }

                BringCompactCardsToggle::class -> "offersTabCompactDiscountAndSectionSorting" to { payload: Map<String, Any?>, tracking: Map<String, Any?> ->
                    BringCompactCardsToggle(payload, tracking)
                }

                BringItemPurchaseConditionsFeatureToggle::class -> "itemPurchaseConditions" to { payload: Map<String, Any?>, tracking: Map<String, Any?> ->
                    BringItemPurchaseConditionsFeatureToggle(payload, tracking)
                }

                BringRetailerOnMainToggle::class -> "mainNewRetailerMatchingOffersPicker" to { payload: Map<String, Any?>, tracking: Map<String, Any?> ->
                    BringRetailerOnMainToggle(payload, tracking)
                }

                BringListActivitystreamBadgeFeatureToggle::class -> "listActivityStreamBadge" to { payload: Map<String, Any?>, tracking: Map<String, Any?> ->
                    BringListActivitystreamBadgeFeatureToggle(payload, tracking)
                }

                BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle::class -> "moveBrochureCarouselBelowRecentlyUsed" to { payload: Map<String, Any?>, tracking: Map<String, Any?> ->
                    BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle(payload, tracking)
                }

                UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle::class -> "unmappedUserItemsToMatchMoreSponsoredProducts" to { payload: Map<String, Any?>, tracking: Map<String, Any?> ->
                    UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle(payload, tracking)
                }

                BringAddToListToggle::class -> "addToListFeatureToggle" to { payload: Map<String, Any?>, tracking: Map<String, Any?> ->
                    BringAddToListToggle(payload, tracking)
                }

                MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle::class -> "mappedUserItemsToMatchMoreSponsoredProducts" to { payload: Map<String, Any?>, tracking: Map<String, Any?> ->
                    MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle(
                        payload,
                        tracking,
                    )
                }

                else -> throw IllegalArgumentException("Unknown how to create feature toggle ${BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle::class.simpleName}")
            }
            // The name from the pair is the key for the lookup; a null state means no state is
            // assigned under that name.
            val assignedFeatureToggleState = bringFeatureToggleManager.getAssignedFeatureToggleState(toggleName)
            // With no assigned state the toggle is still constructed, with an empty payload rather
            // than failing.
            val payload = assignedFeatureToggleState?.payload ?: emptyMap()
            // Raw tracking data passes through FeatureToggleFactory.mapTrackingData, and a null
            // result becomes an empty map, so the lambda always receives two non-null maps.
            val tracking = FeatureToggleFactory.mapTrackingData(assignedFeatureToggleState?.tracking) ?: emptyMap()
            // The chosen lambda's result is typed loosely, so the cast restores the declared
            // return type; with the fixed subject above it matches the class that was built.
            return factory(payload, tracking) as BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle
        }
    }
}
