/*
 * Holds one locally stored partner list, the Bring list UUID it may be linked to, and which side
 * it came from.
 */
package ch.evtevex.bring.partners.model

import androidx.annotation.Keep

@Keep
data class BringLinkedPartnerList(
    val partnerListId: String,
    val partnerListName: String,

    val bringListUuid: String?,
    val isLinked: Boolean,
    val origin: BringLinkedPartnerListOrigin
)
