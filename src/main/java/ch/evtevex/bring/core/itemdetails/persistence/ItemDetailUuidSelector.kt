/*
 * Function object returning the given item detail's uuid, which may be null.
 */
package ch.evtevex.bring.core.itemdetails.persistence

import ch.evtevex.bring.core.itemdetails.BringListItemDetail

class ItemDetailUuidSelector : (BringListItemDetail) -> String? {
	override fun invoke(details: BringListItemDetail): String? = details.uuid
}
