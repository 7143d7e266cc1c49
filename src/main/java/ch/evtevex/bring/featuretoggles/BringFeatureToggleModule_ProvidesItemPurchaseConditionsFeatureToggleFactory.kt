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
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import javax.annotation.Generated
import javax.inject.Provider
import kotlin.reflect.KClass

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
)
class BringFeatureToggleModule_ProvidesItemPurchaseConditionsFeatureToggleFactory(
  @JvmField val bringFeatureToggleManagerProvider: Provider<FeatureToggleManager>
) : Provider<BringItemPurchaseConditionsFeatureToggle> {
  override fun `get`(): BringItemPurchaseConditionsFeatureToggle =
      providesItemPurchaseConditionsFeatureToggle(bringFeatureToggleManagerProvider.`get`())

  companion object {
    @JvmStatic
    fun providesItemPurchaseConditionsFeatureToggle(
      bringFeatureToggleManager: FeatureToggleManager): BringItemPurchaseConditionsFeatureToggle {
        val toggleClass: KClass<*> = BringItemPurchaseConditionsFeatureToggle::class
        // Maps the toggle type to its remote key and its constructor
        val (key, constructor) = when (toggleClass) {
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
                "Unknown how to create feature toggle " + BringItemPurchaseConditionsFeatureToggle::class.simpleName)
        }
        val assignment: FeatureToggleAssignment? = bringFeatureToggleManager.getAssignedFeatureToggleState(key)
        @Suppress("UNCHECKED_CAST")
        val function = constructor as (Any?, Any?) -> Any?
        val payload = assignment?.payload ?: emptyMap<String, Any>()
        val tracking = FeatureToggleFactory.mapTrackingData(assignment?.tracking) ?: emptyMap<String, Any>()
        return function.invoke(payload, tracking) as BringItemPurchaseConditionsFeatureToggle
    }
  }
}
