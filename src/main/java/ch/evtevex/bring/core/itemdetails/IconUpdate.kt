/*
 * Copies an item detail, replacing only its user icon id with the given one.
 */
package ch.evtevex.bring.core.itemdetails

internal class IconUpdate(private val userIconItemId: String) : (BringListItemDetail) -> BringListItemDetail {

	override fun invoke(details: BringListItemDetail): BringListItemDetail {
		return details.copy(userIconItemId = userIconItemId)
	}
}
