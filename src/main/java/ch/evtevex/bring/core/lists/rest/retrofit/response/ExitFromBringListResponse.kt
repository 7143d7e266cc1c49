/*
 * Holds the body returned by the leave and remove-member calls; the list UUID may be null.
 */
package ch.evtevex.bring.core.lists.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class ExitFromBringListResponse(

	val bringListUUID: String?
)
