package ch.evtevex.bring.ad.promotedsections

import ch.evtevex.bring.ad.promotedsections.persistence.BringRecommendationsMapper
import ch.evtevex.bring.ad.promotedsections.persistence.RecommendationEntity
import ch.evtevex.bring.ad.promotedsections.rest.service.RecommendedSectionForListMapper
import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountProviderLandingInteractor
import ch.evtevex.bring.utils.rx.toV3
import com.squareup.sqlbrite2.QueryObservable
import io.reactivex.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

// Serves two owners: as a consumer it belongs to a BringDiscountProviderLandingInteractor,
// as a function it belongs to a BringPromotedSectionManager.
class RecommendationChangeProcessor2(private val owner: Any) :
    Function<String, Any?>,
    Consumer<Disposable> {
    override fun accept(t: Disposable) {
        (owner as BringDiscountProviderLandingInteractor).navigator.activity.showProgressDialog()
    }

    /**
     * userList is ignored. The query re-emits the active recommendations whenever the
     * RECOMMENDATIONS table changes.
     */
    override fun apply(userList: String): Any {
        // A row is active when activeFrom is null or on or before today, and activeTo is null or
        // after today. So activeTo is exclusive.
        val query: QueryObservable = (owner as BringPromotedSectionManager).localPromotedSectionStore.recommendationDao.briteDatabase
            .createQuery(
                "RECOMMENDATIONS",
                "SELECT name, recommendationItemId, identification, attribution, activeFrom, activeTo FROM RECOMMENDATIONS WHERE (activeFrom IS NULL OR activeFrom <= date('now')) AND (activeTo IS NULL OR activeTo > date('now'))",
            )
        // Each emission of the query reads all rows; a query error emits one empty list and then
        // completes.
        val recommendations: Observable<List<RecommendationEntity>> = query
            .map { runQuery -> runQuery.run()?.let { cursor -> BringRecommendationsMapper.mapAll(cursor) } ?: emptyList() }
            .onErrorReturnItem(emptyList())
        return recommendations.toV3()
            .map(
                RecommendedSectionForListMapper,
            )
    }
}
