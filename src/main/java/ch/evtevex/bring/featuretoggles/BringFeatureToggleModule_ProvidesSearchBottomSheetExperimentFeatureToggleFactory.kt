package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.model.BringCompactCardsToggle
import ch.evtevex.bring.featuretoggles.model.BringFeatureToggleActivatorPerformanceOnMain
import ch.evtevex.bring.featuretoggles.model.BringFeatureToggleListAppearance
import ch.evtevex.bring.featuretoggles.model.BringFeatureToggleOffersTabAlternativeSorting
import ch.evtevex.bring.featuretoggles.model.BringFeatureToggleOnboardingTasks
import ch.evtevex.bring.featuretoggles.model.BringFeatureTogglePresentationMode
import ch.evtevex.bring.featuretoggles.model.BringFeatureToggleSearchBottomSheetExperiment
import ch.evtevex.common.featuretoggles.FeatureToggleManager
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

import kotlin.reflect.KClass
import kotlin.reflect.KFunction

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class BringFeatureToggleModule_ProvidesSearchBottomSheetExperimentFeatureToggleFactory(
    val bringFeatureToggleManagerProvider: Provider<FeatureToggleManager>
) : Factory<BringFeatureToggleSearchBottomSheetExperiment> {
    public override fun `get`(): BringFeatureToggleSearchBottomSheetExperiment =
            providesSearchBottomSheetExperimentFeatureToggle(bringFeatureToggleManagerProvider.get())

    public companion object {
        @JvmStatic
        public fun
                providesSearchBottomSheetExperimentFeatureToggle(bringFeatureToggleManager: FeatureToggleManager):
                BringFeatureToggleSearchBottomSheetExperiment {
            val orCreateKotlinClass: KClass<*> = BringFeatureToggleSearchBottomSheetExperiment::class
            // Maps the requested toggle type to its remote key and constructor.
            val pair: Pair<String, KFunction<Any>> = when (orCreateKotlinClass) {
                BringFeatureToggleOffersTabAlternativeSorting::class ->
                    "offersDiscountsAlternativeSorting" to ::BringFeatureToggleOffersTabAlternativeSorting
                BringFeatureTogglePresentationMode::class ->
                    "presentationMode" to ::BringFeatureTogglePresentationMode
                BringFeatureToggleActivatorPerformanceOnMain::class ->
                    "specialsActivatorMoreVisible" to ::BringFeatureToggleActivatorPerformanceOnMain
                BringFeatureToggleListAppearance::class ->
                    "listDefaultStyles" to ::BringFeatureToggleListAppearance
                BringFeatureToggleOnboardingTasks::class ->
                    "onboardingTasks" to ::BringFeatureToggleOnboardingTasks
                BringCompactCardsToggle::class ->
                    "offersTabCompactDiscountAndSectionSorting" to ::BringCompactCardsToggle
                BringFeatureToggleSearchBottomSheetExperiment::class ->
                    "searchBottomSheetExperiment" to ::BringFeatureToggleSearchBottomSheetExperiment
                else -> throw IllegalArgumentException(
                    "Unknown how to create feature toggle " +
                            BringFeatureToggleSearchBottomSheetExperiment::class.simpleName
                )
            }
            val first = pair.first
            val second = pair.second
            val assignedFeatureToggleState: FeatureToggleAssignment? =
                bringFeatureToggleManager.getAssignedFeatureToggleState(first)
            @Suppress("UNCHECKED_CAST")
            val o = (second as Function2<Any?, Any?, Any?>).invoke(
                assignedFeatureToggleState?.payload,
                FeatureToggleFactory.mapTrackingData(assignedFeatureToggleState?.tracking)
            )
            return o as BringFeatureToggleSearchBottomSheetExperiment
        }
    }
}
