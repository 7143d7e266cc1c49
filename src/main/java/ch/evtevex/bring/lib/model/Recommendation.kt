/*
 * Represents one stored recommendation entry, made of a list UUID, an article language and a
 * recommendations string, as a RecommendationsModel. FACTORY lets the persistence layer build
 * instances from those stored values.
 */
package ch.evtevex.bring.lib.model

import ch.evtevex.bring.lib.persistence.RecommendationsModel

data class Recommendation(private val _id: Long,
                          private val listUuid: String,
                          private val articleLanguage: String,
                          private val recommendations: String) : RecommendationsModel {

    fun listUuid(): String {
        return listUuid
    }

    fun articleLanguage(): String {
        return articleLanguage
    }

    fun recommendations(): String {
        return recommendations
    }

    companion object {

        val FACTORY: RecommendationsModel.Factory<Recommendation> = RecommendationsModel.Factory(
                object : RecommendationsModel.Creator<Recommendation> {
                    // Passes the stored id into _id and the three strings into the constructor
                    // unchanged.
                    override fun create(id: Long, listUuid: String, articleLanguage: String, recommendations: String): Recommendation {
                        return Recommendation(id, listUuid, articleLanguage, recommendations)
                    }
                })
    }
}
