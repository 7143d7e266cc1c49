/*
 * Immutable request body for a user profile event, combining company, brochure and visitor
 * identifiers with free-text demographic strings.
 */
package ch.evtevex.bring.lib.rest.retrofit.requests

data class BringUserProfileEventRequest(
        val userUuid: String,
        val companyId: Long,
        val company: String,
        val source: String,
        val brochureId: Long,
        val brochure: String,
        val visitorId: String,
        val variety: String,
        val gender: String,
        val ageRange: String
)
