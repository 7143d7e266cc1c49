package ch.evtevex.bring.core.listcontent.model

// Sections without a user sort value are ordered after those that have one
class UserSectionSortComparator(private val content: BringListContent) : Comparator<String> {

	/**
	 * Non-USER sections never appear in userSectionSortMap, so they sort last.
	 */
	override fun compare(first: String, second: String): Int =
		content.userSectionSortMap[first]?.let { lhs ->
			content.userSectionSortMap[second]?.let { rhs -> lhs.compareTo(rhs) } ?: -1
		} ?: if (content.userSectionSortMap[second] == null) 0 else 1
}
