/*
 * Function object that copies an item detail, replacing both its user icon id and user section id.
 */
package ch.evtevex.bring.core.itemdetails

internal class IconAndSectionUpdate(
	private val userIconItemId: String,
	private val userSectionId: String
) : (BringListItemDetail) -> BringListItemDetail {

	override fun invoke(details: BringListItemDetail): BringListItemDetail {
		return details.copy(userIconItemId = userIconItemId, userSectionId = userSectionId)
	}
}
