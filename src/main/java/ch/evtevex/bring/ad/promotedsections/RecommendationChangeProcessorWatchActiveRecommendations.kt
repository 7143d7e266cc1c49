/*
 * Turns a list UUID into a live stream of the current recommended section, backed by a SQLBrite
 * query over the recommendations table. SQLBrite emits once on subscription and again whenever
 * that table is reported changed. Each emission's rows are mapped into entities. The stream is
 * then converted from RxJava 2 to RxJava 3 and mapped into an optional section.
 */
package ch.evtevex.bring.ad.promotedsections

import ch.evtevex.bring.ad.promotedsections.persistence.BringRecommendationsMapper
import ch.evtevex.bring.ad.promotedsections.persistence.RecommendationEntity
import ch.evtevex.bring.ad.promotedsections.rest.service.RecommendedSectionForListMapper
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSection
import ch.evtevex.bring.utils.rx.toV3
import com.squareup.sqlbrite2.QueryObservable
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import io.reactivex.rxjava3.functions.Function

/**
 * Watches the stored recommendations of the promoted section manager.
 */
class RecommendationChangeProcessorWatchActiveRecommendations(private val owner: BringPromotedSectionManager) :
    Function<String, Observable<Optional<BringRecommendedSection>>> {

    override fun apply(userList: String): Observable<Optional<BringRecommendedSection>> {
        // Only rows active today are selected, with date('now') being SQLite's current UTC date. A
        // row with activeTo equal to today is excluded, and a row with activeFrom equal to today
        // is included.
        val query: QueryObservable = owner.localPromotedSectionStore.recommendationDao.briteDatabase
            .createQuery(
                "RECOMMENDATIONS",
                "SELECT name, recommendationItemId, identification, attribution, activeFrom, activeTo FROM RECOMMENDATIONS WHERE (activeFrom IS NULL OR activeFrom <= date('now')) AND (activeTo IS NULL OR activeTo > date('now'))",
            )
        // Each emission of the query reads all rows; a query error emits one empty list and then
        // completes.
        val recommendations: io.reactivex.Observable<List<RecommendationEntity>> = query
            .map { runQuery -> runQuery.run()?.let { cursor -> BringRecommendationsMapper.mapAll(cursor) } ?: emptyList() }
            .onErrorReturnItem(emptyList())
        // toV3 bridges SQLBrite's RxJava 2 observable into the RxJava 3 type the manager expects.
        return recommendations.toV3()
            .map(RecommendedSectionForListMapper)
    }
}
