package ch.evtevex.bring.core.itemdetails

/**
 * Mapper that simply copies a String into a BringListItemDetail property
 */
internal class ItemDetailValueCopier(private val value: String) : (BringListItemDetail) -> BringListItemDetail {
	/**
	 * Returns a copy with only assignedTo replaced; the input is unchanged.
	 */
	override fun invoke(input: BringListItemDetail): BringListItemDetail = input.copy(assignedTo = value)
}
