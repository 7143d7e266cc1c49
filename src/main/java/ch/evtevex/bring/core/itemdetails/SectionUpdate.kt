/*
 * Copies an item detail with the given section id; assignSection uses this on newly created
 * details.
 */
package ch.evtevex.bring.core.itemdetails

internal class SectionUpdate(private val userSectionId: String) : (BringListItemDetail) -> BringListItemDetail {

	override fun invoke(details: BringListItemDetail): BringListItemDetail {
		return details.copy(userSectionId = userSectionId)
	}
}
