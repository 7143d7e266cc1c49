/*
 * Stateless Kotlin function object that turns a category overview response into a list of
 * storefront CategoriesItem by delegating to mapConnectCategories.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.model.BringConnectStorefront
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectCategoryOverviewResponse

private object GetAllCategoriesMapper : Function1<BringConnectCategoryOverviewResponse, List<BringConnectStorefront.CategoriesItem>> {
	override fun invoke(it: BringConnectCategoryOverviewResponse): List<BringConnectStorefront.CategoriesItem> =
		mapConnectCategories(it)
}
