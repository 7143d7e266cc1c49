package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.discounts.model.BringDiscountUserStore
import ch.evtevex.bring.discounts.model.BringTrackingDiscountPlaceholder
import ch.evtevex.bring.discounts.ui.storefinder.BringDiscountStoreFinderInteractor
import ch.evtevex.bring.search.front.model.BottomSheetState
import ch.evtevex.bring.templates.ui.templatecreate.itemdetail.BringTemplateItemDetailInteractor
import ch.evtevex.bring.templates.ui.templatecreate.itemdetail.SectionChangedReducer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * classId picks the apply branch. 0 expects a BottomSheetState with a BringItemSearchInteractor
 * target. Any other value expects an Optional<String> with a BringTemplateItemDetailInteractor
 * target. accept ignores classId and always needs a BringDiscountStoreFinderInteractor target.
 */
class BottomSheetStateHandler(
    private val classId: Int,
    private val target: Any,
) : Function<Any, Any>, Consumer<Any> {
    override fun apply(t: Any): Any {
        return when (classId) {
            0 -> {
                val bottomSheetState = t as BottomSheetState
                val interactor = target as BringItemSearchInteractor
                // zip emits one combined event per pair of emissions, one from each source, and
                // completes when either source completes.
                Observable.zip(
                    interactor.pantryPredictionList,
                    interactor.recommendedSection,
                    BottomSheetStateCombiner(interactor, bottomSheetState)
                )
            }

            else -> {
                // An empty Optional gives the reducer a null section.
                SectionChangedReducer(
                    (target as BringTemplateItemDetailInteractor).localizationSystem,
                    (t as Optional<String>).orElse(null)
                )
            }
        }
    }

    override fun accept(t: Any) {
        val it = t as Optional<BringDiscountUserStore>
        // Nothing is tracked when no store is selected.
        if (!it.isPresent) {
            return
        }
        val discountManager = (target as BringDiscountStoreFinderInteractor).discountsTrackingManager
        val userStore = it.get()
        val providerPreview =
            discountManager.discountsProviderLocalStore.cachedDiscountProviderConfiguration
        val providerId = userStore.providerId
        val storeDetails = userStore.storeDetails

        // Campaign fields are null when the cached configuration has no provider for this id. Only
        // the provider and store identity fields are filled.
        discountManager.track(
            "StoreFinderSelectStore",
            BringTrackingDiscountPlaceholder(
                providerId,
                providerPreview.getProvider(providerId)?.campaign,
                providerPreview.getProvider(providerId)?.userBehaviourCampaign,
                null,
                null,
                null,
                null,
                null,
                null,
                storeDetails.uuid,
                storeDetails.providerStoreId,
                storeDetails.name,
            ),
            null
        )
    }
}
