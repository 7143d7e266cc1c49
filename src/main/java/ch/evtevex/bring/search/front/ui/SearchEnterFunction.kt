package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.migration.NewCatalogMigration
import ch.evtevex.bring.discounts.ui.storefinder.BringDiscountStoreFinderInteractorSelectStore1
import ch.evtevex.bring.search.common.helpers.BringQuantitySpecificationExtractionResult
import ch.evtevex.bring.templates.ui.templatecreate.itemdetail.BringTemplateItemDetailInteractor
import ch.evtevex.bring.templates.ui.templatecreate.itemdetail.BringTemplateItemDetailInteractorExternalSyntheticLambda0
import ch.evtevex.bring.templates.ui.templatecreate.itemdetail.GeneralInformationReducer
import ch.evtevex.bring.templates.ui.templatecreate.itemdetail.TemplateItemDetail

import com.auth0.android.jwt.JWTPayload

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * accept ignores classId and always treats owner as NewCatalogMigration.
 */
class SearchEnterFunction(private val classId: Int, private val owner: Any): Consumer<Throwable>, Function<Any, Any> {
    override fun accept(t: Throwable) {
        (owner as NewCatalogMigration).crashReporting.logAndReport(t, "failed to migration section order")
    }

    override fun apply(o: Any): Any {
        // classId 0 expects a BringQuantitySpecificationExtractionResult with a
        // BringItemSearchInteractor owner. Any other value expects a TemplateItemDetail with a
        // BringTemplateItemDetailInteractor owner.
        return when (classId) {
            0 -> {
                val result = o as BringQuantitySpecificationExtractionResult
                val interactor = owner as BringItemSearchInteractor

                interactor.listContentManager.listContentSnapshotAsync
                    .toObservable()
                    .map(JWTPayload(interactor, result))
            }
            else -> {
                val detail = o as TemplateItemDetail
                val interactor = owner as BringTemplateItemDetailInteractor
                val listUuid = detail.listUuid
                val itemId = detail.itemId
                // The history lookup needs both ids. If either is null or blank, a default
                // GeneralInformationReducer is emitted and no service call is made.
                val canResolveRemainingDays = !itemId.isNullOrBlank() && !listUuid.isNullOrBlank()
                return if (canResolveRemainingDays) {
                    // onErrorReturn turns a failed history lookup into a fallback value, so the
                    // stream does not terminate with an error.
                    interactor.bringStatisticsService.getLastHistoryEntry(listUuid, itemId)
                        .map(BringDiscountStoreFinderInteractorSelectStore1(1, interactor))
                        .onErrorReturn(BringTemplateItemDetailInteractorExternalSyntheticLambda0())
                        .toObservable()
                } else {
                    Observable.just<GeneralInformationReducer>(GeneralInformationReducer())
                }
            }
        }
    }
}
