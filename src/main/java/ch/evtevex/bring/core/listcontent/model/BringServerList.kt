/*
 * Groups one list's sync time, uuid and status with two separate item collections, one for
 * purchase items and one for recent items.
 */
package ch.evtevex.bring.core.listcontent.model

import ch.evtevex.bring.core.model.BringListStatus
import org.joda.time.DateTime

data class BringServerList(val syncDate: DateTime,
                           val listUuid: String,
                           val status: BringListStatus,
                           val serverPurchaseItems: List<BringServerListItem>,
                           val serverRecentlyItems: List<BringServerListItem>)
