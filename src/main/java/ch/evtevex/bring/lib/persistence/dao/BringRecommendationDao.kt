/*
 * Stores one recommended section per list and article language in the RECOMMENDATIONS table, kept
 * as JSON produced by Gson. Writes go through BriteDatabase with the table name, so the observable
 * from recommendedSections re-runs its query and emits a fresh list after each change. Statements
 * are compiled from the raw SQLiteDatabase and run by BriteDatabase. addOrUpdateRecommendation
 * reads with getRecommendedSectionForList and then inserts or updates inside one transaction.
 */
package ch.evtevex.bring.lib.persistence.dao

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase
import ch.evtevex.bring.lib.model.BringRecommendedSection
import ch.evtevex.bring.lib.model.Recommendation
import ch.evtevex.bring.lib.persistence.RecommendationsModel
import com.google.common.base.Optional
import com.google.common.collect.Lists
import com.google.gson.Gson
import com.squareup.sqlbrite2.BriteDatabase
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringRecommendationDao @Inject constructor(private val briteDatabase: BriteDatabase,
                                                 private val database: SQLiteDatabase,
                                                 private val gson: Gson) {

    /**
     * Each emission decodes every row's JSON into a BringRecommendedSection. If Gson cannot read a
     * row's JSON, the mapping throws, and the subscriber receives that as an error.
     */
    val recommendedSections: Observable<List<BringListRecommendedSection>>
        get() {
            val query = Recommendation.FACTORY.select_all()
            return briteDatabase.createQuery("RECOMMENDATIONS", query.statement)
                    .mapToList { cursor -> Recommendation.FACTORY.select_allMapper().map(cursor) }
                    .map { recommendedSections ->
                        val listRecommendedSections = Lists.newArrayList<BringListRecommendedSection>()
                        for (recommendedSection in recommendedSections) {
                            listRecommendedSections.add(mapBringListRecommendedSection(recommendedSection))
                        }
                        listRecommendedSections
                    }
        }

    @SuppressLint("CheckResult")
    fun getRecommendedSectionForList(listUuid: String, articleLanguage: String): Optional<Recommendation> {
        val query = Recommendation.FACTORY.select_by_list_and_articleLanguage(listUuid, articleLanguage)
        val cursorSelectRecommendedSectionForList = briteDatabase.query(query.statement, *query.args)
        try {

        if (cursorSelectRecommendedSectionForList.count == 0) {
            return Optional.absent()
        }

        if (cursorSelectRecommendedSectionForList.count > 1) {
            throw IllegalStateException("getTemplateListByUuid should not return more than 1 row")
        }

        // A fresh cursor sits before the first row, so this move is needed before the mapper reads
        // any columns.
        cursorSelectRecommendedSectionForList.moveToNext()

        return Optional.of(Observable.just(Recommendation.FACTORY.select_by_listMapper().map(cursorSelectRecommendedSectionForList))
                .blockingFirst())
        } finally {
            cursorSelectRecommendedSectionForList.close()
        }

    }

    /**
     * The existence check and the write run inside one transaction, so they succeed or fail
     * together. markSuccessful makes end() commit, while an exception skips it and end() rolls
     * back. For example, the first call for a list and language inserts a row, and a repeat call
     * replaces the stored JSON.
     */
    fun addOrUpdateRecommendation(listUuid: String, articleLanguage: String, bringRecommendedSection: BringRecommendedSection) {
        val transaction = briteDatabase.newTransaction()
        try {
            if (getRecommendedSectionForList(listUuid, articleLanguage).isPresent) {
                updateRecommendation(listUuid, articleLanguage, bringRecommendedSection)
            } else {
                addRecommendation(listUuid, articleLanguage, bringRecommendedSection)
            }
            transaction.markSuccessful()
        } finally {
            transaction.end()
        }
    }

    /**
     * Removes the row for this list and language pair; passing the table name lets
     * recommendedSections subscribers re-query.
     */
    fun delete(listUuid: String, articleLanguage: String) {
        val delete_by_list = RecommendationsModel.Delete_by_list(database)
        delete_by_list.bind(listUuid, articleLanguage)
        briteDatabase.executeUpdateDelete("RECOMMENDATIONS", delete_by_list.program)
    }

    /**
     * Runs the Delete_all statement, which also notifies RECOMMENDATIONS subscribers.
     */
    fun delete() {
        val deleteAirport = RecommendationsModel.Delete_all(database)
        briteDatabase.executeUpdateDelete("RECOMMENDATIONS", deleteAirport.program)
    }

    private fun addRecommendation(listUuid: String, articleLanguage: String, bringRecommendedSection: BringRecommendedSection) {
        val insertRow = RecommendationsModel.Insert_row(database)
        insertRow.bind(listUuid, articleLanguage, gson.toJson(bringRecommendedSection))
        briteDatabase.executeInsert("RECOMMENDATIONS", insertRow.program)
    }

    private fun updateRecommendation(listUuid: String, articleLanguage: String, bringRecommendedSection: BringRecommendedSection) {
        val updateRow = RecommendationsModel.Update_row(database)
        // Values are bound here as JSON, listUuid, articleLanguage, unlike the insert's listUuid,
        // articleLanguage, JSON. Each order must match the placeholder order of its own statement.
        updateRow.bind(gson.toJson(bringRecommendedSection), listUuid, articleLanguage)
        briteDatabase.executeUpdateDelete("RECOMMENDATIONS", updateRow.program)
    }

    private fun mapBringListRecommendedSection(recommendedSection: Recommendation): BringListRecommendedSection {
        return BringListRecommendedSection(recommendedSection.listUuid(), recommendedSection.articleLanguage(), gson.fromJson<BringRecommendedSection>(recommendedSection.recommendations(), BringRecommendedSection::class.java))
    }

    /**
     * Pairs a list uuid and article language with the decoded section. Equality and hashing cover
     * all three, so recommendedSection counts only as far as BringRecommendedSection's own equals
     * and hashCode go.
     */
    class BringListRecommendedSection(val listUuid: String, val articleLanguage: String, val recommendedSection: BringRecommendedSection) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BringListRecommendedSection) return false
                return listUuid == other.listUuid
                        && articleLanguage == other.articleLanguage
                        && recommendedSection == other.recommendedSection
        }

        override fun hashCode(): Int {
            var result = listUuid.hashCode()
            result = 31 * result + articleLanguage.hashCode()
            result = 31 * result + recommendedSection.hashCode()
            return result
        }

        override fun toString(): String {
            return "BringListRecommendedSection(" +
                    "listUuid=$listUuid, " +
                    "articleLanguage=$articleLanguage, " +
                    "recommendedSection=$recommendedSection)"
        }

    }

}
