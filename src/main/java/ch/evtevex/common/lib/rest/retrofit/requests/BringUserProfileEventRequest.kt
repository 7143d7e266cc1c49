/*
 * Request body for a user profile event that ties a user to a company and a brochure, with
 * visitor, variety, gender and age range as plain strings.
 */
package ch.evtevex.common.lib.rest.retrofit.requests

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class, so its serialized field names
 * stay as declared.
 */
@Keep
data class BringUserProfileEventRequest (val userUuid: String,
                                         val companyId: Long,
                                         val company: String,
                                         val source: String,
                                         val brochureId: Long,
                                         val brochure: String,
                                         val visitorId: String,
                                         val variety: String,
                                         val gender: String,
                                         val ageRange: String)
