package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.model.BringActivatorPerformanceOnMainFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringCompactCardsToggle
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringListActivitystreamFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringListAppearanceFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringOffersTabAlternativeSortingFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringOnboardingTasksFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringPresentationModeFeatureToggle
import ch.evtevex.common.featuretoggles.FeatureToggleManager
import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking

import javax.annotation.Generated
import javax.inject.Provider

import kotlin.reflect.KClass
import kotlin.reflect.KFunction2

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BringFeatureToggleModule_ProvidesToggleOffersTabAlternativeSortFactory(
    @JvmField val bringFeatureToggleManagerProvider: Provider<FeatureToggleManager>
) :
    Provider<BringOffersTabAlternativeSortingFeatureToggle> {

    override fun get(): BringOffersTabAlternativeSortingFeatureToggle {
        val bringFeatureToggleManager = bringFeatureToggleManagerProvider.get()
        val toggleClass: KClass<*> = BringOffersTabAlternativeSortingFeatureToggle::class
        // Resolves the feature toggle key and the constructor for the requested toggle type
        val pair: Pair<String, KFunction2<Map<String, Any>, Map<String, List<FeatureToggleTracking>>, FeatureToggle>> =
            when (toggleClass) {
                BringOffersTabAlternativeSortingFeatureToggle::class ->
                    "offersDiscountsAlternativeSorting" to ::BringOffersTabAlternativeSortingFeatureToggle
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
                BringListActivitystreamFeatureToggle::class ->
                    "activityStreamExperiment" to ::BringListActivitystreamFeatureToggle
                else -> throw IllegalArgumentException(
                    "Unknown how to create feature toggle " +
                            BringOffersTabAlternativeSortingFeatureToggle::class.simpleName
                )
            }
        val (key, constructor) = pair
        val assignment: FeatureToggleAssignment? = bringFeatureToggleManager.getAssignedFeatureToggleState(key)
        val payload = assignment?.payload ?: emptyMap()
        val tracking = FeatureToggleFactory.mapTrackingData(assignment?.tracking) ?: emptyMap()
        return constructor.invoke(payload, tracking) as BringOffersTabAlternativeSortingFeatureToggle
    }
}
