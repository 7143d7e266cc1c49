/*
 * Holds the categories of an overview reply. Equality and hash code depend only on that list.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

class BringConnectCategoryOverviewResponse {

	/**
	 * Stays null until set from inside the class, because the setter is private.
	 */
	var categories: List<BringConnectStorefrontResponse.CategoryItem>? = null
		private set

	override fun equals(o: Any?): Boolean {
		if (this === o) return true
		if (o !is BringConnectCategoryOverviewResponse) return false
		return if (categories != o.categories) false else true
	}

	override fun hashCode(): Int {
		// A null list hashes to 0, so this agrees with equals, which treats two null lists as
		// equal.
		return categories?.hashCode() ?: 0
	}

	override fun toString(): String {
		return "BringConnectCategoryOverviewResponse(categories=" + this.categories + ")"
	}
}
